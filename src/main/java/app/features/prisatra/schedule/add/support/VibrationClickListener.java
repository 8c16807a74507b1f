package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;
import net.zalrenor.prisatra.R;

import u.p.c.k;

public final class VibrationClickListener implements View.OnClickListener {
  public final DailyScheduleAddingActivity activity;

  public VibrationClickListener(
      DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Same flow as the repeat picker, but for the vibration_mode array and the vibration pattern.
    d.a.a.e dialog = new d.a.a.e(activity, null, 2);
    d.a.a.f.s(dialog, R.array.vibration_mode, null, null, false, new u.p.b.q_2() {
      @Override
      public Object j(Object dialogObject, Object indexObject, Object textObject) {
        d.a.a.e materialDialog = (d.a.a.e) dialogObject;
        int index = ((Number) indexObject).intValue();
        CharSequence text = (CharSequence) textObject;
        k.e(materialDialog, "dialog");
        k.e(text, "text");

        TextView tv = DailyScheduleAddingActivity.access$getViews$p(activity).tvVibration;
        k.d(tv, "views.tvVibration");
        Integer res = R.array.vibration_mode;
        // Index comes from the dialog built on this same array, so it stays within bounds.
        tv.setText((res != null ? activity.getResources().getStringArray(res) : new String[0])[index]);

        ScheduleAddingViewModel vm = activity.getViewModel();
        Objects.requireNonNull(vm);
        Log.e("xxx", "setScheduleVibrationPattern");
        // Mutates the held schedule in place without posting it, so observers do not rerun.
        Schedule it = vm.mutableSchedule.d();
        // If no schedule is loaded, only the label is updated.
        if (it != null) {
          it.setVibrationPattern(index);
        }

        return u.l.a;
      }
    }, 14);
    dialog.show();
  }
}
