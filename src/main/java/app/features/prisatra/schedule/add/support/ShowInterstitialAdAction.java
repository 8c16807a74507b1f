/*
 * No-argument Kotlin function that ends the screen either through an interstitial ad or directly.
 */
package app.features.prisatra.schedule.add.support;

import app.ads.InterstitialAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

/** Shows the interstitial ad, or finishes the activity when there is no ad manager. */
public final class ShowInterstitialAdAction extends Lambda implements Function0 {
    public final DailyScheduleAddingActivity activity;

    @Override
    public Object invoke() {
        // The manager comes from a static field that may be null. When it is present, showAd gets
        // an AdCloseListener built from this action, which finishes the activity when the ad
        // closes, so the screen stays open until then.
        InterstitialAdManager manager = InterstitialAdManager.instance;
        if (manager != null) {
            manager.showAd(activity, new AdCloseListener(this));
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public ShowInterstitialAdAction(DailyScheduleAddingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
