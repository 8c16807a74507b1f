package app.prisatra.main.coroutines;

import android.util.Log;

/** Logs native ad load failures. */
public final class NativeAdFailedListener extends d.d.b.c.a.c {
    @Override
    public void c(d.d.b.c.a.m adError) {
        // Logs the error text; no retry is made.
        Log.e("xxx", "Failed to load native ads -> " + adError.c());
    }
}
