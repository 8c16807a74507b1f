package app.ads;

import d.d.b.c.a.a;
import d.d.b.c.a.l;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.utils.AppOpenManager;

/**
 * Show callbacks for the app-open ad; they keep AppOpenManager.isShowingAd in step with the
 * screen.
 */
public final class AppOpenAdCallback extends l {

    public final AppOpenManager appOpenManager;

    // Ad dismissed: clear it, mark as not showing and load the next one
    @Override
    public void a() {
        this.appOpenManager.appOpenAd = null;
        // Clearing the static flag before fetchAd lets the next ad be shown once it loads.
        AppOpenManager.isShowingAd = false;
        this.appOpenManager.fetchAd();
    }

    @Override
    public void b(a adError) {
        // A failure to show leaves the flag and stored ad untouched.
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
