package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the action screen's buttons; the RelativeLayout and LinearLayout passed to the constructor
 * are not stored.
 */
public final class ScheduleActionsBinding implements r.d0.a {
    public final ImageButton addButton;
    public final MaterialButton cancelButton;
    public final ImageButton closeButton;
    public final MaterialButton confirmButton;
    public final ImageButton downButton;
    public final ImageButton menuButton;
    public final ImageButton removeButton;
    public final CoordinatorLayout root;
    public final ImageButton upButton;

    /**
     * The parameter order differs from the field order, so callers must pass views by position,
     * not by the order the fields are declared.
     */
    public ScheduleActionsBinding(CoordinatorLayout root, RelativeLayout relativeLayout, ImageButton closeButton, MaterialButton confirmButton, MaterialButton cancelButton, ImageButton addButton, ImageButton removeButton, ImageButton upButton, ImageButton downButton, ImageButton menuButton, LinearLayout linearLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.upButton = upButton;
        this.downButton = downButton;
        this.menuButton = menuButton;
    }

    @Override
    public View a() {
        // Returns the root CoordinatorLayout given to the constructor.
        return this.root;
    }
}
