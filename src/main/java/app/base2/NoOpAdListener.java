/*
 * Ad SDK initialization listener that ignores the reported status; callers can pass the shared
 * INSTANCE wherever a listener is required but no result is needed.
 */
package app.base2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener
        implements OnInitializationCompleteListener {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // do nothing
    }
}
