package app.schedule.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the views of the schedule form. The wrapping RelativeLayout, an inner LinearLayout and the
 * ScrollView are accepted but not stored.
 */
public final class ScheduleFormBinding implements r.d0.a {
    public final SwitchCompat activeSwitch;
    public final ImageButton backButton;
    public final CheckBox enabledCheck;
    public final TextView errorText;
    public final TextView helpText;
    public final TextView hintText;
    public final NiceSpinner voiceSpinner;
    public final TextInputEditText messageInput;
    public final TextInputLayout messageLayout;
    public final TextInputEditText nameInput;
    public final TextView previewText;
    public final MaterialButton resetButton;
    public final CoordinatorLayout root;
    public final MaterialButton saveButton;
    public final View separator;
    public final NiceSpinner soundSpinner;
    public final TextView soundText;
    public final MaterialButton testButton;
    public final TextView labelText;
    public final TextView voiceText;
    public final TextView yearText;
    public final TextView dayText;
    public final LinearLayout monthRow;
    public final NiceSpinner repeatSpinner;
    public final FlexboxLayout soundFlex;
    public final LinearLayout soundRow;
    public final TextView monthText;
    public final LinearLayout timeRow;
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView repeatText;
    public final FlexboxLayout weekdayFlex;

    /**
     * Thirty-five positional parameters, many of the same type (fourteen TextViews, three
     * NiceSpinners, several LinearLayouts and buttons); the call must match this order exactly, as
     * a swap of like-typed views compiles without error.
     */
    public ScheduleFormBinding(CoordinatorLayout root, RelativeLayout relativeLayout, ImageButton backButton, MaterialButton saveButton, MaterialButton testButton, MaterialButton resetButton, CheckBox enabledCheck, TextInputEditText nameInput, TextInputEditText messageInput, FlexboxLayout weekdayFlex, LinearLayout monthRow, FlexboxLayout soundFlex, LinearLayout soundRow, LinearLayout linearLayout, LinearLayout timeRow, ScrollView scrollView, NiceSpinner repeatSpinner, NiceSpinner soundSpinner, NiceSpinner voiceSpinner, SwitchCompat activeSwitch, TextInputLayout messageLayout, TextView hourText, TextView minuteText, TextView dayText, TextView monthText, TextView yearText, TextView repeatText, TextView soundText, TextView voiceText, TextView previewText, TextView labelText, TextView hintText, TextView errorText, TextView helpText, View separator) {
        this.root = root;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.testButton = testButton;
        this.resetButton = resetButton;
        this.enabledCheck = enabledCheck;
        this.nameInput = nameInput;
        this.messageInput = messageInput;
        // weekdayFlex and soundFlex are both FlexboxLayouts, and monthRow, soundRow and timeRow
        // are all LinearLayouts, so their positions are easy to swap in a call.
        this.weekdayFlex = weekdayFlex;
        this.monthRow = monthRow;
        this.soundFlex = soundFlex;
        this.soundRow = soundRow;
        this.timeRow = timeRow;
        this.repeatSpinner = repeatSpinner;
        this.soundSpinner = soundSpinner;
        this.voiceSpinner = voiceSpinner;
        this.activeSwitch = activeSwitch;
        this.messageLayout = messageLayout;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.dayText = dayText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.repeatText = repeatText;
        this.soundText = soundText;
        this.voiceText = voiceText;
        this.previewText = previewText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helpText = helpText;
        // Every parameter except relativeLayout, linearLayout and scrollView ends up in a field.
        this.separator = separator;
    }

    @Override
    public View a() {
        // Returns the root CoordinatorLayout.
        return this.root;
    }
}
