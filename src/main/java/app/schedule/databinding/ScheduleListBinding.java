/*
 * Binds activity_main for the list screen. Both inflate overloads end in bind, which passes the
 * views it finds to the constructor by position and then looks up three more views straight into
 * mutable fields. The adContainer layout and the textClock are looked up but not kept.
 */
package app.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.zalrenor.prisatra.R;

public final class ScheduleListBinding implements ViewBinding {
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
    /** The free-use limit, the separator and the sale discount shown to a free user. */
    public TextView tvLimit;
    public ImageView ivSeparator;
    public TextView tvDiscount;

    /**
     * Takes views by position; relativeLayout and textClock are accepted but not stored, so the
     * clock can be reached only through getRoot and a new lookup.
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

    public static ScheduleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScheduleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root gets layout params from parent without being added;
        // when attachToParent is true the view is added here, and parent must then be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout or the cast throws ClassCastException.
     */
    public static ScheduleListBinding bind(View root) {
        ScheduleListBinding binding = new ScheduleListBinding((ConstraintLayout) root,
                root.findViewById(R.id.addFab), root.findViewById(R.id.filterButton), root.findViewById(R.id.lineview),
                root.findViewById(R.id.emptyContainer), root.findViewById(R.id.adContainer),
                root.findViewById(R.id.listRecyclerView), root.findViewById(R.id.textClock),
                root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
                root.findViewById(R.id.timeDateText), root.findViewById(R.id.timeText));
        // These three are found outside the constructor and are not final; if the layout lacks one
        // of these ids its field stays null, so callers must check before use.
        binding.tvLimit = root.findViewById(R.id.tvLimit);
        binding.ivSeparator = root.findViewById(R.id.ivSeparator);
        binding.tvDiscount = root.findViewById(R.id.tvDiscount);
        return binding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
