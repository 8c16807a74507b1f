package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the overview screen's views; the inner RelativeLayout and LinearLayout are not kept.
 */
public final class ScheduleOverviewBinding implements r.d0.a {
    public final FloatingActionButton addFab;
    public final ImageButton backButton;
    public final TextView countText;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final ImageButton menuButton;
    public final RelativeLayout root;

    /**
     * The root and the second parameter are both RelativeLayouts; only the first becomes root.
     */
    public ScheduleOverviewBinding(RelativeLayout root, RelativeLayout relativeLayout, FloatingActionButton addFab, ImageButton backButton, ImageButton menuButton, LinearLayout linearLayout, RecyclerView listView, TextView emptyText, TextView countText) {
        this.root = root;
        this.addFab = addFab;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.listView = listView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    @Override
    public View a() {
        // Returns the RelativeLayout passed in as root.
        return this.root;
    }
}
