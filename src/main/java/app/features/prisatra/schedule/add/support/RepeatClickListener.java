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

public final class RepeatClickListener implements View.OnClickListener {
  public final DailyScheduleAddingActivity activity;

  public RepeatClickListener(DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Builds a single-choice list dialog over the repeats array; the chosen index is both shown in
    // the label and stored on the schedule.
    d.a.a.e dialog = new d.a.a.e(activity, null, 2);
    d.a.a.f.s(dialog, R.array.repeats, null, null, false, new u.p.b.q_2() {
      @Override
      public Object j(Object dialogObject, Object indexObject, Object textObject) {
        d.a.a.e materialDialog = (d.a.a.e) dialogObject;
        int index = ((Number) indexObject).intValue();
        CharSequence text = (CharSequence) textObject;
        k.e(materialDialog, "dialog");
        k.e(text, "text");

        TextView tv = DailyScheduleAddingActivity.access$getViews$p(activity).tvSoundRepeat;
        k.d(tv, "views.tvSoundRepeat");
        Integer res = R.array.repeats;
        // The label text is read from the same array the dialog listed, so the index always
        // matches a shown entry.
        tv.setText((res != null ? activity.getResources().getStringArray(res) : new String[0])[index]);

        ScheduleAddingViewModel vm = activity.getViewModel();
        Objects.requireNonNull(vm);
        Log.e("xxx", "setScheduleSoundRepeat");
        // Writes into the current schedule value without posting it; observers are not notified
        // here.
        Schedule it = vm.mutableSchedule.d();
        // With no schedule loaded yet, only the label changes.
        if (it != null) {
          it.setSoundRepeat(index);
        }

        return u.l.a;
      }
    }, 14);
    dialog.show();
  }
}
