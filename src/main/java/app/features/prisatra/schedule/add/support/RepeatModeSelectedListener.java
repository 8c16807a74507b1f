/*
 * Handles a selection in the repeat-mode spinner by writing the selected position as the repeat
 * mode of the view model's current schedule, then re-posting that schedule so observers react.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.view.View;

import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public final class RepeatModeSelectedListener implements OnSpinnerItemSelectedListener {
  public final DailyScheduleAddingActivity activity;

  public RepeatModeSelectedListener(DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(NiceSpinner niceSpinner, View view, int index, long id) {
    int i = DailyScheduleAddingActivity.DEFAULT_SPINNER_INDEX;

    ScheduleAddingViewModel vm = activity.getViewModel();
    Objects.requireNonNull(vm);
    Log.e("xxx", "setScheduleRepeatMode");
    Schedule it = vm.mutableSchedule.getValue();
    if (it != null) {
      it.setRepeatMode(index);
    }
    // Posting the same object back makes LiveData notify its observers, which an in-place change
    // alone does not. The post also happens when no schedule exists, and then passes null on.
    vm.mutableSchedule.postValue(vm.mutableSchedule.getValue());
  }
}
