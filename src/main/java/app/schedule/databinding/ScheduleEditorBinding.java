package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the schedule editor screen; the surrounding RelativeLayout and LinearLayout
 * arguments are accepted but not kept.
 */
public final class ScheduleEditorBinding implements r.d0.a {
    public final ImageButton backButton;
    public final NestedScrollView contentScroll;
    public final ImageButton deleteButton;
    public final ImageButton previewButton;
    public final MaterialButton saveButton;
    public final ImageButton shareButton;
    public final TextView titleText;
    public final CoordinatorLayout root;

    public ScheduleEditorBinding(CoordinatorLayout root, RelativeLayout relativeLayout, ImageButton backButton, MaterialButton saveButton, ImageButton deleteButton, ImageButton shareButton, ImageButton previewButton, LinearLayout linearLayout, NestedScrollView contentScroll, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.previewButton = previewButton;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
    }

    @Override
    public View a() {
        // Returns the CoordinatorLayout that was passed in as root, the view this binding stands
        // for.
        return this.root;
    }
}
