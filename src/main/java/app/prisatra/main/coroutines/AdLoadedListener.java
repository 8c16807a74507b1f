package app.prisatra.main.coroutines;

import android.os.RemoteException;

import d.d.b.c.g.a.b90;

import net.zalrenor.app.features.prisatra.main.MainActivity;

/**
 * Keeps a loaded native ad on the activity, or releases it when the activity is already destroyed.
 */
public final class AdLoadedListener implements d.d.b.c.a.b0.b.c {
    public final MainActivity activity;

    @Override
    public final void a(d.d.b.c.a.b0.b ad) {
        // Storing an ad on a destroyed activity would keep it alive with nowhere to show it.
        if (activity.isDestroyed()) {
            // the activity is gone, release the ad instead of keeping it
            b90 nativeAd = (b90) ad;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                nativeAd.a.p();
            } catch (RemoteException e) {
                d.d.b.c.c.a.I3("", e);
            }
            return;
        }
        activity.nativeAdLoader = ad;
    }

    public AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }
}
