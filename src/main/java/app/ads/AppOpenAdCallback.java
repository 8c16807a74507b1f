/*
 * Reacts to full-screen events of an app open ad by updating the owning AppOpenManager. The static
 * isShowingAd flag turns true when the ad shows. On dismissal the used ad is dropped and a new one
 * is fetched.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.utils.AppOpenManager;

public final class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    // Ad dismissed: clear it, mark as not showing and load the next one
    @Override
    public void onAdDismissedFullScreenContent() {
        this.appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.appOpenManager.fetchAd();
    }

    /**
     * A failure to show changes nothing, so isShowingAd and appOpenAd keep their values and no
     * fetch starts.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
