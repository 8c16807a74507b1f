/*
 * Two-argument Kotlin function for a time picker. It shows the chosen hour and minute on the
 * activity, copies them into the schedule held by the view model, and closes the dialog.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;

import java.util.Calendar;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

/** Time picked action. */
public final class TimePickedAction extends Lambda implements Function2 {
    public final DailyScheduleAddingActivity activity;

    @Override
    public Object invoke(Object o, Object o1) {
        // The arguments arrive untyped and are cast to the dialog and the chosen Calendar, so any
        // other types throw ClassCastException.
        MaterialDialog dialog = (MaterialDialog) o;
        Calendar time = (Calendar) o1;
        DailyScheduleAddingActivity activity = this.activity;
        // HOUR_OF_DAY runs from 0 to 23, so 9:05 PM yields hour 21 and minute 5.
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        activity.showTime(hour, minute);
        ScheduleAddingViewModel model = this.activity.getViewModel();
        int scheduleHour = time.get(Calendar.HOUR_OF_DAY);
        int scheduleMinute = time.get(Calendar.MINUTE);
        Log.e("xxx", "setScheduleTime");
        // With no schedule held, only the display changes. Unlike the date-and-time picker, no
        // value is posted again after these fields are set.
        Schedule schedule = model.schedule.getValue();
        if (schedule != null) {
            schedule.setHour(scheduleHour);
        }
        Schedule schedule1 = model.schedule.getValue();
        if (schedule1 != null) {
            schedule1.setMinute(scheduleMinute);
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public TimePickedAction(DailyScheduleAddingActivity activity) {
        super(2);
        this.activity = activity;
    }
}
