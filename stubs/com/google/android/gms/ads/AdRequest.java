// Stand-in for Google Mobile Ads' AdRequest (the ads service is not served): an empty request
// built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
