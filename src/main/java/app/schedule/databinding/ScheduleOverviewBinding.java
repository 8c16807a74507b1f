/*
 * Holds typed references to the schedule list screen's root, add button, back and menu buttons,
 * list and two texts. Only bind creates one from a view, and there is no inflate here, so the
 * caller inflates the layout and passes its root in.
 */
package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

import net.zalrenor.prisatra.R;

public final class ScheduleOverviewBinding implements ViewBinding {
    public final FloatingActionButton addFab;
    public final ImageButton backButton;
    public final TextView countText;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final ImageButton menuButton;
    public final RelativeLayout root;

    /**
     * adContainer and headerBar come in as relativeLayout and linearLayout and are not kept.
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

    /**
     * Finds the schedule list's views by id in an inflated activity_schedule_list.
     */
    public static ScheduleOverviewBinding bind(View view) {
        // Each cast throws ClassCastException if the view under that id has the wrong type; the
        // root must be a RelativeLayout.
        return new ScheduleOverviewBinding((RelativeLayout) view,
            (RelativeLayout) view.findViewById(R.id.adContainer),
            (FloatingActionButton) view.findViewById(R.id.addFab),
            (ImageButton) view.findViewById(R.id.backButton),
            (ImageButton) view.findViewById(R.id.menuButton),
            (LinearLayout) view.findViewById(R.id.headerBar),
            (RecyclerView) view.findViewById(R.id.listView),
            (TextView) view.findViewById(R.id.emptyText),
            (TextView) view.findViewById(R.id.countText));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
