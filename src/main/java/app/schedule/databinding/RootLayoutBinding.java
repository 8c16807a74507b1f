package app.schedule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding with a single view; the root is the whole layout.
 */
public final class RootLayoutBinding implements r.d0.a {
    public final RelativeLayout root;

    public RootLayoutBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public View a() {
        // Returns the RelativeLayout given to the constructor.
        return this.root;
    }
}
