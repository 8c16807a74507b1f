package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the schedule list screen's views. The TextClock and RelativeLayout arguments are not kept,
 * so time is shown only through timeText and timeDateText.
 */
public final class ScheduleListBinding implements r.d0.a {
    public final FloatingActionButton addFab;
    public final LinearLayoutCompat emptyContainer;
    public final ImageButton filterButton;
    public final View lineview;
    public final RecyclerView listRecyclerView;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView timeDateText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Several TextView parameters sit side by side, so a misordered call compiles but shows text
     * in the wrong place.
     */
    public ScheduleListBinding(ConstraintLayout root, FloatingActionButton addFab, ImageButton filterButton, View lineview, LinearLayoutCompat emptyContainer, RelativeLayout relativeLayout, RecyclerView listRecyclerView, TextClock textClock, TextView titleText, TextView subtitleText, TextView timeDateText, TextView timeText) {
        this.root = root;
        this.addFab = addFab;
        this.filterButton = filterButton;
        this.lineview = lineview;
        this.emptyContainer = emptyContainer;
        this.listRecyclerView = listRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeDateText = timeDateText;
        this.timeText = timeText;
    }

    @Override
    public View a() {
        // Returns the root ConstraintLayout.
        return this.root;
    }
}
