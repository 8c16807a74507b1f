package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.view.View;

import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

import org.angmarch.views.NiceSpinner;

/**
 * Stores the chosen spinner position as the schedule's repeat mode and republishes it.
 */
public final class RepeatModeSelectedListener implements x.a.a.g_2 {
  public final DailyScheduleAddingActivity activity;

  public RepeatModeSelectedListener(DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(NiceSpinner niceSpinner, View view, int index, long id) {
    int i = DailyScheduleAddingActivity.DEFAULT_SPINNER_INDEX;

    ScheduleAddingViewModel vm = activity.getViewModel();
    Objects.requireNonNull(vm);
    Log.e("xxx", "setScheduleRepeatMode");
    Schedule it = vm.mutableSchedule.d();
    if (it != null) {
      // The spinner position is stored directly as the repeat mode number.
      it.setRepeatMode(index);
    }
    // Reposting the same instance notifies observers, so views that depend on the repeat mode
    // refresh.
    vm.mutableSchedule.l(vm.mutableSchedule.d());
  }
}
