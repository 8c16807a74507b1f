package app.ads;

import d.d.b.c.a.m;

import kotlin.jvm.internal.Intrinsics;

import v.a.j;

/**
 * Bridges the ad load callback to a waiting continuation, resuming it exactly once with either the
 * ad or an error.
 */
public final class AdLoadCallback extends d.d.b.c.a.z.b {

    public final j continuation;

    // Resumes the waiting continuation with a failure carrying the error message
    @Override
    public void a(m loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        this.continuation.i(d.d.b.d.a.K(new Exception(loadAdError.b)));
    }

    @Override
    public void b(Object loadedAd) {
        // The cast throws if the loaded object is not the expected ad type.
        d.d.b.c.a.z.a ad = (d.d.b.c.a.z.a) loadedAd;
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.continuation.i(ad);
    }

    public AdLoadCallback(j continuation) {
        this.continuation = continuation;
    }
}
