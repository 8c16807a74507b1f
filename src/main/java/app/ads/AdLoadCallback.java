/*
 * Bridges the callback-based interstitial ad load into a suspended coroutine. Whichever load
 * outcome arrives resumes the stored continuation: the loaded ad becomes the success value, and a
 * load error becomes an exception.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final CancellableContinuation<Object> continuation;

    // Resumes the waiting continuation with a failure carrying the error message
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        this.continuation.resumeWith(ResultKt.createFailure(new Exception(loadAdError.getMessage())));
    }

    /**
     * The ad is passed to resumeWith unwrapped because a Kotlin Result holds a success value as
     * the raw object. Only failures need createFailure.
     */
    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.continuation.resumeWith(ad);
    }

    public AdLoadCallback(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }
}
