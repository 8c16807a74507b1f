/*
 * Click handler for the daily schedule form, with the action chosen by mode. Mode 0 opens a picker
 * for when the schedule fires. Modes 1 through 7 each flip one weekday repeat flag, Monday through
 * Sunday, and restyle the tapped day view to match. For mode 0, a schedule whose repeat mode is 4
 * gets a platform DatePickerDialog seeded with the current date. Any other repeat mode gets a
 * 24-hour TimePicker laid out inside a MaterialDialog. All state lives in the activity's Schedule,
 * which is re-read through DailyScheduleAddingActivity.getSchedule at every access.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.datetime.TimePickerExtKt;
import com.afollestad.materialdialogs.utils.MDUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import app.features.prisatra.schedule.add.support.ScheduleDatePickerListener;
import app.features.prisatra.schedule.add.support.TimePickedAction;
import net.zalrenor.prisatra.R;

public final class RepeatDayClickListener implements View.OnClickListener {
    public final Object activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.mode;
        if (i == 0) {
            // The repeat mode is read fresh on each click, so changing it on the form switches
            // which picker the next click opens.
            if (DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatMode() == 4) {
                DailyScheduleAddingActivity activity = (DailyScheduleAddingActivity) this.activity;
                Objects.requireNonNull(activity);
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY
                // and MINUTE. MONTH is zero-based, which matches what DatePickerDialog expects.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                // The picker opens on today. The hour and minute handed to the listener are the
                // ones captured at this click, not at the moment a date is picked. For example, a
                // click at 14:30 passes 14 and 30 even if the date is chosen minutes later.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new ScheduleDatePickerListener(activity, hour, minute), year, month, day);
                datePickerDialog.show();
                return;
            }
            DailyScheduleAddingActivity activity2 = (DailyScheduleAddingActivity) this.activity;
            Objects.requireNonNull(activity2);
            // The dialog is created on the activity with the library's default behaviour, then the
            // time picker layout is placed in it below.
            MaterialDialog dialog = new MaterialDialog(activity2, MaterialDialog.getDEFAULT_BEHAVIOR());
            TimePickedAction action = new TimePickedAction(activity2);
            Intrinsics.checkParameterIsNotNull(dialog, "$this$timePicker");
            Integer layoutRes = Integer.valueOf((int) R.layout.md_datetime_picker_time);
            boolean landscape = true;
            // Landscape is decided from the dialog's window context, not from the activity.
            Context context = dialog.getWindowContext();
            Intrinsics.checkParameterIsNotNull(context, "$this$isLandscape");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Any other value, including
            // undefined, leaves landscape false.
            if (resources.getConfiguration().orientation != 2) {
                landscape = false;
            }
            Intrinsics.checkParameterIsNotNull(dialog, "$this$customView");
            Intrinsics.checkParameterIsNotNull("customView", "method");
            if (layoutRes != null) {
                Map<String, Object> map = dialog.getConfig();
                // The no-vertical-padding flag goes into the dialog's config map before the custom
                // view is added on the next lines.
                map.put("md.custom_view_no_vertical_padding", Boolean.TRUE);
                // In landscape, maxWidth is first called with 0 and later called again with the
                // view's measured width.
                if (landscape) {
                    dialog.maxWidth(null, 0);
                }
                // Inflates md_datetime_picker_time into the dialog's content layout and returns
                // the new view, which the width step and findViewById below depend on.
                View customView = dialog.getView().getContentLayout().addCustomView(layoutRes, null, false, true, false);
                if (landscape) {
                    Function1<View, Unit> waitForWidthWork = view -> { dialog.maxWidth(null, view.getMeasuredWidth()); return Unit.INSTANCE; };
                    Intrinsics.checkParameterIsNotNull(customView, "$this$waitForWidth");
                    Intrinsics.checkParameterIsNotNull(waitForWidthWork, "block");
                    // If the view is already measured with a non-zero width and height, its width
                    // is applied at once. Otherwise MDUtil.waitForWidth defers the block until the
                    // view has a width.
                    if (customView.getMeasuredWidth() > 0 && customView.getMeasuredHeight() > 0) {
                        waitForWidthWork.invoke(customView);
                    } else {
                        MDUtil.INSTANCE.waitForWidth(customView, waitForWidthWork);
                    }
                }
                Intrinsics.checkParameterIsNotNull(dialog, "$this$getTimePicker");
                // datetimeTimePicker must be in the inflated layout. A null or non-TimePicker
                // result makes the cast or the calls below fail.
                TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.datetimeTimePicker);
                // Forces 24-hour display regardless of the device's clock setting.
                timePicker.setIs24HourView(Boolean.TRUE);
                // Any change of hour or minute enables the positive button; nothing here disables
                // it again.
                timePicker.setOnTimeChangedListener((picker, hourOfDay, minute) -> DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, true));
                // On OK, the dialog and the picker's selected time are passed to TimePickedAction,
                // which was built from the activity.
                dialog.positiveButton(Integer.valueOf(android.R.string.ok), null, d -> { action.invoke(d, TimePickerExtKt.selectedTime(d)); return Unit.INSTANCE; });
                // Cancel gets the platform cancel label and no click callback.
                dialog.negativeButton(Integer.valueOf(android.R.string.cancel), null, null);
                // The dialog is shown only after the picker, the listeners and both buttons are
                // wired.
                dialog.show();
                return;
            }
            throw new IllegalArgumentException("customView".concat(": You must specify a resource ID or literal value").toString());
        }
        // selected and unselected are set once before the switch. Each case runs one branch and
        // returns, so these starting values hold for whichever case runs.
        boolean selected = true;
        boolean unselected = false;
        int textColor;
        // Modes 1 to 7 map to Monday through Sunday. Each case reads the flag again after flipping
        // it, so the background and text colour reflect the new value.
        switch (i) {
            case 1:
                // Flips Monday by writing the negation of its current value back into the
                // schedule.
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatMon(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatMon());
                // A false flag gets day_bg and a true flag gets day_bg_selected.
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatMon() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                // The tapped view must be a TextView, or this cast throws ClassCastException.
                TextView txt = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatMon()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                // Worked case: if the flag is now true, selected stays true and unselected stays
                // false, so the colour is -1. If it is now false, selected becomes false,
                // unselected becomes true, and the colour is -12303292. A second tap reverses the
                // flag, the background and the colour.
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                // Sets the text colour picked above on the same view whose background was just
                // changed.
                txt.setTextColor(textColor);
                return;
            // Mode 2 toggles Tuesday with the same flip, background and colour steps as Monday.
            case 2:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatTue(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatTue());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatTue() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt2 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatTue()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt2.setTextColor(textColor);
                return;
            // Mode 3 toggles Wednesday in the same way. For example, if Wednesday was off, it
            // becomes on with day_bg_selected and colour -1.
            case 3:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatWed(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatWed());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatWed() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt3 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatWed()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt3.setTextColor(textColor);
                return;
            // Mode 4 toggles Thursday. This mode is separate from the repeat mode value 4 checked
            // for mode 0.
            case 4:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatThu(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatThu());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatThu() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt4 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatThu()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt4.setTextColor(textColor);
                return;
            // Mode 5 toggles Friday with the same three steps.
            case 5:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatFri(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatFri());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatFri() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt5 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatFri()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt5.setTextColor(textColor);
                return;
            // Mode 6 toggles Saturday with the same three steps.
            case 6:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatSat(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSat());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSat() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt6 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSat()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt6.setTextColor(textColor);
                return;
            // Mode 7 toggles Sunday, the last day mode.
            case 7:
                DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).setRepeatSun(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSun());
                it.setBackgroundResource(!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSun() ? R.drawable.day_bg : R.drawable.day_bg_selected);
                TextView txt7 = (TextView) it;
                if (!DailyScheduleAddingActivity.getSchedule((DailyScheduleAddingActivity) this.activity).getRepeatSun()) {
                    selected = false;
                }
                if (!selected) {
                    unselected = true;
                }
                if (unselected) {
                    textColor = -12303292;
                } else {
                    textColor = -1;
                }
                txt7.setTextColor(textColor);
                return;
            // Mode 0 never reaches this switch, so only values outside 1 to 7 land here and throw
            // a NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * Takes the mode first, then the DailyScheduleAddingActivity as a plain Object; every mode
     * casts the same instance.
     */
    public RepeatDayClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
