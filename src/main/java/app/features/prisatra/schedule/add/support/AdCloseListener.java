/*
 * Receives an interstitial ad's close notice, logs its message at error level, and finishes the
 * activity held by the ShowInterstitialAdAction that created this listener.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;

import app.ads.StringConsumer;

public final class AdCloseListener implements StringConsumer {
    public final ShowInterstitialAdAction action;

    public AdCloseListener(ShowInterstitialAdAction action) {
        this.action = action;
    }

    @Override
    public void accept(String message) {
        Log.e("Ads", "ad closed -> " + message);
        action.activity.finish();
    }
}
