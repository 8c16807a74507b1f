/*
 * Moves the splash screen on to the main screen once its full-screen ad is dismissed or fails to
 * show.
 */
package app.splash.di;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import net.zalrenor.app.features.common.splash.SplashActivity;

public final class SplashAdListener extends FullScreenContentCallback {
    public final SplashActivity.AdLoadCallback owner;

    public SplashAdListener(SplashActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    // the ad could not be shown: go on unless that already happened
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("VR", "onAdFailedToShow::" + adError + "!, am i late -> " + this.owner.this$0.navigated);
        // The navigated flag prevents a second navigation if the splash screen already moved on;
        // the flag is set before navigateToMain runs.
        if (!this.owner.this$0.navigated) {
            this.owner.this$0.navigated = true;
            this.owner.this$0.navigateToMain();
        }
    }

    // the ad was closed
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("VR", "onAdClosed");
        this.owner.this$0.navigateToMain();
    }
}
