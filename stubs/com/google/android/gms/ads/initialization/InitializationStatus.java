// Stand-in for Google Mobile Ads' InitializationStatus: the status handed to
// OnInitializationCompleteListener (nothing reads it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
