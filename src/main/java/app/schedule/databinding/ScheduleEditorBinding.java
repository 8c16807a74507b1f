/*
 * Binds the activity_about layout for the about screen. bind passes the views it finds by id to
 * the constructor, whose parameter names differ from those ids. It then points the screen's own
 * field names back at the same view objects, so a name such as btnPremium refers to the view with
 * that id. The adContainer and llContent views are looked up but not kept.
 */
package app.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.zalrenor.prisatra.R;

public final class ScheduleEditorBinding implements ViewBinding {
    public final ImageButton backButton;
    public final NestedScrollView contentScroll;
    public final ImageButton deleteButton;
    public final ImageButton previewButton;
    public final MaterialButton saveButton;
    public final ImageButton shareButton;
    public final TextView titleText;
    public final CoordinatorLayout root;
    /** The about screen's names for the same views (ids of activity_about). */
    public ImageButton btnBack;
    public MaterialButton btnPremium;
    public ImageButton btnSend1;
    public ImageButton btnSend2;
    public ImageButton btnSend3;
    public NestedScrollView srvMain;
    public TextView tvVersion;

    /**
     * Arguments arrive by position from bind: backButton is btnBack, saveButton btnPremium,
     * deleteButton btnSend1, shareButton btnSend2, previewButton btnSend3, contentScroll srvMain
     * and titleText tvVersion.
     */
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
    public View getRoot() {
        return this.root;
    }

    public static ScheduleEditorBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no parent layout params until the caller
        // attaches it.
        return bind(inflater.inflate(R.layout.activity_about, null, false));
    }

    /** Finds the about screen's views by id in an inflated activity_about. */
    public static ScheduleEditorBinding bind(View view) {
        ScheduleEditorBinding binding = new ScheduleEditorBinding((CoordinatorLayout) view,
                view.findViewById(R.id.adContainer),
                view.findViewById(R.id.btnBack),
                view.findViewById(R.id.btnPremium),
                view.findViewById(R.id.btnSend1),
                view.findViewById(R.id.btnSend2),
                view.findViewById(R.id.btnSend3),
                view.findViewById(R.id.llContent),
                view.findViewById(R.id.srvMain),
                view.findViewById(R.id.tvVersion));
        // Each assignment copies a reference, so after bind backButton and btnBack, like every
        // other pair here, are one view.
        binding.btnBack = binding.backButton;
        binding.btnPremium = binding.saveButton;
        binding.btnSend1 = binding.deleteButton;
        binding.btnSend2 = binding.shareButton;
        binding.btnSend3 = binding.previewButton;
        binding.srvMain = binding.contentScroll;
        binding.tvVersion = binding.titleText;
        return binding;
    }
}
