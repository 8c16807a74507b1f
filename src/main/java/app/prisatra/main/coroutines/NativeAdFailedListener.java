/*
 * Ad listener that overrides only the load-failure callback to log the error message; every other
 * callback keeps AdListener's default.
 */
package app.prisatra.main.coroutines;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Logs native ad load failures. */
public final class NativeAdFailedListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("xxx", "Failed to load native ads -> " + adError.getMessage());
    }
}
