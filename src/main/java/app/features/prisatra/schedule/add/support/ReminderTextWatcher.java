/*
 * Mirrors the reminder text field into the reminder text of the schedule held by the activity's
 * view model, updating it on every edit.
 */
package app.features.prisatra.schedule.add.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

public final class ReminderTextWatcher implements TextWatcher {
    public final DailyScheduleAddingActivity activity;

    public ReminderTextWatcher(DailyScheduleAddingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    /**
     * All the work happens here. It receives the whole current text rather than the changed range,
     * so typing "Tea" stores "T", then "Te", then "Tea".
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("xxx", "Remind text changed " + charSequence);
        ScheduleAddingViewModel model = activity.getViewModel();
        String text = String.valueOf(charSequence);
        Log.e("xxx", "setScheduleReminderText");
        // With no schedule held, this edit is lost, and no value is posted back to observers.
        Schedule schedule = model.schedule.getValue();
        if (schedule != null) {
            schedule.setReminderText(text);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
