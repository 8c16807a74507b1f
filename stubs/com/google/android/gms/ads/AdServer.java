// Part of the Google Mobile Ads stand-in: no ad network is reachable, so every load is answered
// on the main looper, as the real SDK answers, with NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdServer {
    private AdServer() {
    }

    /** Reports NO_FILL to the callback on the main looper. */
    public static void answer(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /** Reports NO_FILL to the listener on the main looper. */
    public static void answer(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
