// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a full-screen ad being
// shown, failing to show and being dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
