/*
 * Chains a date picker to a time picker. Once a date is chosen, it opens a 12-hour time dialog
 * that starts at the hour and minute given to the constructor. It combines the date and time into
 * a Calendar and rejects moments before now with a snackbar. Otherwise it writes year, month, day,
 * hour and minute into the view model's schedule and posts it again.
 */
package app.features.prisatra.schedule.add.support;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;
import net.zalrenor.prisatra.R;


/** The schedule date picker listener. */
public final class ScheduleDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DailyScheduleAddingActivity activity;
    /**
     * These fields only seed the time dialog and are never written to the schedule.
     */
    public final int hour;
    public final int minute;

    public ScheduleDatePickerListener(DailyScheduleAddingActivity activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The false flag selects the AM/PM layout, yet onTimeSet still reports hourOfDay as 0 to
        // 23.
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                Calendar.getInstance().set(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour);
                // The Calendar starts at the current moment, so its seconds and milliseconds stay
                // those of now and only year through minute are replaced. monthOfYear is
                // zero-based as in Calendar, so March arrives as 2.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minuteOfHour);
                // Example: at 14:29:50, picking 14:30 today gives 14:30:50, which is later, so it
                // is accepted. Picking 14:29 gives roughly 14:29:50, so it is shown as past unless
                // both clock reads fall in the same millisecond.
                if (cal.getTimeInMillis() < System.currentTimeMillis()) {
                    DailyScheduleAddingActivity activity = ScheduleDatePickerListener.this.activity;
                    String message = activity.getString(R.string.time_in_past);
                    activity.showSnackbar(message);
                } else {
                    DailyScheduleAddingActivity activity = ScheduleDatePickerListener.this.activity;
                    ScheduleAddingViewModel model = activity.getViewModel();
                    Log.e("xxx", "setScheduleDateTime");
                    // Each field re-reads the view model and is skipped when no schedule is held.
                    // With a null schedule, none of the five values is stored, but the value is
                    // still posted.
                    Schedule schedule = model.schedule.getValue();
                    if (schedule != null) {
                        schedule.setYear(year);
                    }
                    Schedule schedule1 = model.schedule.getValue();
                    if (schedule1 != null) {
                        schedule1.setMonthOfYear(monthOfYear);
                    }
                    Schedule schedule2 = model.schedule.getValue();
                    if (schedule2 != null) {
                        schedule2.setDayOfMonth(dayOfMonth);
                    }
                    Schedule schedule3 = model.schedule.getValue();
                    if (schedule3 != null) {
                        schedule3.setHour(hourOfDay);
                    }
                    Schedule schedule4 = model.schedule.getValue();
                    if (schedule4 != null) {
                        schedule4.setMinute(minuteOfHour);
                    }
                    // re-publish the changed schedule
                    // Setting the same object again notifies observers of the field changes above.
                    model.mutableSchedule.postValue(model.mutableSchedule.getValue());
                }
            }
        }, this.hour, this.minute, false).show();
    }
}
