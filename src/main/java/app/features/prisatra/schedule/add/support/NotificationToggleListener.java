/*
 * Copies a switch's checked state onto the notification flag of the schedule that the activity's
 * view model currently holds.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.widget.CompoundButton;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

/** Schedule notification settings. */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DailyScheduleAddingActivity activity;

    /**
     * When the view model holds no schedule yet, the state is dropped. The object is changed in
     * place and no new value is posted, so this listener gives observers no change notice.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ScheduleAddingViewModel model = activity.getViewModel();
        Log.e("xxx", "setShowNotification");
        Schedule schedule = model.schedule.getValue();
        if (schedule != null) {
            schedule.setShowNotification(isChecked);
        }
    }

    public NotificationToggleListener(DailyScheduleAddingActivity activity) {
        this.activity = activity;
    }
}
