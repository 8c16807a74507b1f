/*
 * Receives a loaded native ad and stores it in the main activity's nativeAdLoader field. If that
 * activity was already destroyed, it destroys the ad instead.
 */
package app.prisatra.main.coroutines;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        if (activity.isDestroyed()) {
            // the activity is gone, release the ad instead of keeping it
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A RemoteException from destroy is logged and swallowed, and the method returns,
                // so the ad is never stored.
                ad.destroy();
            } catch (RemoteException e) {
                Log.e("Ads", "", e);
            }
            return;
        }
        // Each newly loaded ad replaces the earlier reference held in this field.
        activity.nativeAdLoader = ad;
    }

    public AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }
}
