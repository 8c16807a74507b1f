/*
 * Wraps a root RelativeLayout as a view binding and exposes it under two names that refer to the
 * same view object.
 */
package app.schedule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    // The splash reads the root under this name.
    public final RelativeLayout rootView;

    public RootLayoutBinding(RelativeLayout root) {
        this.root = root;
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
