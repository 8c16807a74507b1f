package app.base2;

/**
 * Ad initialization callback that discards the status it receives.
 */
public final class NoOpAdListener
        implements d.d.b.c.a.x.c {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(d.d.b.c.a.x.b status) {
        // do nothing
    }
}
