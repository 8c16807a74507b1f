/*
 * Inflates activity_schedule_adding for the schedule editor and exposes its views under two names.
 * inflate looks up thirty-four ids and passes them to the constructor in a fixed order, and the
 * constructor keeps thirty-one of them in final fields. inflate then points an equal number of
 * mutable fields, named after the layout ids, at the same objects. Nothing is copied: hiding
 * weekdayFlex hides the view the editor reads as laDayOfMonths.
 */
package app.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.zalrenor.prisatra.R;

import org.angmarch.views.NiceSpinner;

/**
 * The final fields are set by the constructor; the editor-name fields stay null until inflate
 * assigns them, so a binding built by calling the constructor directly has only the first set.
 */
public final class ScheduleFormBinding implements ViewBinding {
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

    // The same views under the names the schedule editor reads them; set by inflate().
    public SwitchCompat swTTS;
    public ImageButton btnBack;
    public CheckBox cbNotification;
    public TextView tvSun;
    public TextView tvVibration;
    public TextView tvSat;
    public NiceSpinner spVoices;
    public TextInputEditText edtTtsText;
    public TextInputLayout tilReminderText;
    public TextInputEditText edtRemindText;
    public TextView tvFri;
    public MaterialButton btnDelete;
    public MaterialButton btnSave;
    public View vYearDivider;
    public NiceSpinner spLanguages;
    public TextView tvSoundName;
    public MaterialButton btnTest;
    public TextView tvTitle;
    public TextView tvThu;
    public TextView tvWed;
    public TextView tvDate;
    public LinearLayout laDayOfWeek;
    public NiceSpinner spRepeat;
    public FlexboxLayout laMonthOfYear;
    public LinearLayout laTTS;
    public TextView tvTue;
    public LinearLayout laVoices;
    public TextView tvTime;
    public TextView tvMon;
    public TextView tvSoundRepeat;
    public FlexboxLayout laDayOfMonths;

    /**
     * Parameters are positional: laMain, laToolbar and svContent arrive as relativeLayout,
     * linearLayout and scrollView and are not stored. The parameter names do not follow the ids:
     * nameInput receives edtRemindText, monthRow laDayOfWeek and errorText tvSun. Any change to
     * the layout's ids or to this signature must be matched in inflate's argument list.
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
        this.separator = separator;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflates activity_schedule_adding, finds its views by id in the constructor's order and sets
     * the editor's names of the same views.
     */
    public static ScheduleFormBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the root
        // itself; the root must be a CoordinatorLayout or the cast below throws.
        View root = inflater.inflate(R.layout.activity_schedule_adding, null, false);
        // Each findViewById result is cast to its parameter's type by generic inference, so a view
        // of another type under an id throws ClassCastException here, while an id absent from the
        // layout passes null through unchecked.
        ScheduleFormBinding binding = new ScheduleFormBinding((CoordinatorLayout) root, root.findViewById(R.id.laMain),
                root.findViewById(R.id.btnBack), root.findViewById(R.id.btnSave), root.findViewById(R.id.btnTest),
                root.findViewById(R.id.btnDelete), root.findViewById(R.id.cbNotification),
                root.findViewById(R.id.edtRemindText), root.findViewById(R.id.edtTtsText),
                root.findViewById(R.id.laDayOfMonths), root.findViewById(R.id.laDayOfWeek),
                root.findViewById(R.id.laMonthOfYear), root.findViewById(R.id.laTTS), root.findViewById(R.id.laToolbar),
                root.findViewById(R.id.laVoices), root.findViewById(R.id.svContent), root.findViewById(R.id.spRepeat),
                root.findViewById(R.id.spLanguages), root.findViewById(R.id.spVoices), root.findViewById(R.id.swTTS),
                root.findViewById(R.id.tilReminderText), root.findViewById(R.id.tvTime), root.findViewById(R.id.tvMon),
                root.findViewById(R.id.tvDate), root.findViewById(R.id.tvTue), root.findViewById(R.id.tvWed),
                root.findViewById(R.id.tvSoundRepeat), root.findViewById(R.id.tvSoundName), root.findViewById(R.id.tvThu),
                root.findViewById(R.id.tvFri), root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvSat),
                root.findViewById(R.id.tvSun), root.findViewById(R.id.tvVibration), root.findViewById(R.id.vYearDivider));
        // Every alias is set to the final field that received the view of the same id. For
        // example, tvSun gets errorText, which was filled from R.id.tvSun, and laDayOfMonths gets
        // weekdayFlex, filled from R.id.laDayOfMonths. When adding a view, keep the constructor
        // call and these assignments in step.
        binding.swTTS = binding.activeSwitch;
        binding.btnBack = binding.backButton;
        binding.cbNotification = binding.enabledCheck;
        binding.tvSun = binding.errorText;
        binding.tvVibration = binding.helpText;
        binding.tvSat = binding.hintText;
        binding.spVoices = binding.voiceSpinner;
        binding.edtTtsText = binding.messageInput;
        binding.tilReminderText = binding.messageLayout;
        binding.edtRemindText = binding.nameInput;
        binding.tvFri = binding.previewText;
        binding.btnDelete = binding.resetButton;
        binding.btnSave = binding.saveButton;
        binding.vYearDivider = binding.separator;
        binding.spLanguages = binding.soundSpinner;
        binding.tvSoundName = binding.soundText;
        binding.btnTest = binding.testButton;
        binding.tvTitle = binding.labelText;
        binding.tvThu = binding.voiceText;
        binding.tvWed = binding.yearText;
        binding.tvDate = binding.dayText;
        binding.laDayOfWeek = binding.monthRow;
        binding.spRepeat = binding.repeatSpinner;
        binding.laMonthOfYear = binding.soundFlex;
        binding.laTTS = binding.soundRow;
        binding.tvTue = binding.monthText;
        binding.laVoices = binding.timeRow;
        binding.tvTime = binding.hourText;
        binding.tvMon = binding.minuteText;
        binding.tvSoundRepeat = binding.repeatText;
        // This is the last alias; inflate returns only after all thirty-one are set, so a caller
        // of inflate never sees a partly aliased binding.
        binding.laDayOfMonths = binding.weekdayFlex;
        return binding;
    }
}
