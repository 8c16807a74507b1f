/*
 * Binds the activity_faq layout for the troubleshoot screen. bind finds each button by id and
 * keeps it in a final field, then points a second set of mutable fields at the same view objects.
 * A listener set through either name therefore lands on one view. inflate adds nothing to a parent
 * and only hands the new root to bind.
 */
package app.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import net.zalrenor.prisatra.R;

public final class ScheduleActionsBinding implements ViewBinding {
    public final ImageButton addButton;
    public final MaterialButton cancelButton;
    public final ImageButton closeButton;
    public final MaterialButton confirmButton;
    public final ImageButton downButton;
    public final ImageButton menuButton;
    public final ImageButton removeButton;
    public final CoordinatorLayout root;
    public final ImageButton upButton;

    /** The same views under the names TroubleshootActivity reads them by; set by bind. */
    public ImageButton btnBack;
    public ImageButton btnTTS;
    public ImageButton btnSetting1;
    public ImageButton btnSetting2;
    public ImageButton btnSetting3;
    public ImageButton btnSetting4;
    public MaterialButton btnBatterySetting;
    public MaterialButton btnBatteryWarning;

    /**
     * The adContainer layout and the buttonList row are accepted but not stored. Several slots
     * share a type, so bind's argument order must match this signature: two ImageButton ids
     * swapped would still pass the casts and exchange the buttons.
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

    /**
     * Inflates activity_faq and finds its views.
     */
    public static ScheduleActionsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_faq, null, false));
    }

    /**
     * Finds the troubleshoot screen's views by id in an inflated activity_faq.
     */
    public static ScheduleActionsBinding bind(View view) {
        // Each cast throws ClassCastException if the view under that id has another type, while an
        // id absent from the layout passes null through unchecked; the root itself must be a
        // CoordinatorLayout.
        ScheduleActionsBinding binding = new ScheduleActionsBinding((CoordinatorLayout) view,
            (RelativeLayout) view.findViewById(R.id.adContainer),
            (ImageButton) view.findViewById(R.id.closeButton),
            (MaterialButton) view.findViewById(R.id.confirmButton),
            (MaterialButton) view.findViewById(R.id.cancelButton),
            (ImageButton) view.findViewById(R.id.addButton),
            (ImageButton) view.findViewById(R.id.removeButton),
            (ImageButton) view.findViewById(R.id.upButton),
            (ImageButton) view.findViewById(R.id.downButton),
            (ImageButton) view.findViewById(R.id.menuButton),
            (LinearLayout) view.findViewById(R.id.buttonList));
        // These are aliases, not copies: btnBack is closeButton, btnTTS is menuButton, btnSetting1
        // to btnSetting4 are add, remove, up and down, and the two battery buttons are confirm and
        // cancel.
        binding.btnBack = binding.closeButton;
        binding.btnTTS = binding.menuButton;
        binding.btnSetting1 = binding.addButton;
        binding.btnSetting2 = binding.removeButton;
        binding.btnSetting3 = binding.upButton;
        binding.btnSetting4 = binding.downButton;
        binding.btnBatterySetting = binding.confirmButton;
        binding.btnBatteryWarning = binding.cancelButton;
        return binding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
