/*
 * Opens a list dialog of vibration modes when its view is clicked. When an entry is picked, it
 * shows that entry's label in the activity's vibration text view and stores the picked index as
 * the vibration pattern of the view model's current schedule. The dialog entries and the shown
 * label both come from R.array.vibration_mode, so the picked position and the shown text always
 * match.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;
import net.zalrenor.prisatra.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class VibrationClickListener implements View.OnClickListener {
  public final DailyScheduleAddingActivity activity;

  public VibrationClickListener(
      DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
    DialogListExtKt.listItems(dialog, R.array.vibration_mode, null, null, true, new Function3() {
      @Override
      public Object invoke(Object dialogObject, Object indexObject, Object textObject) {
        MaterialDialog materialDialog = (MaterialDialog) dialogObject;
        int index = ((Number) indexObject).intValue();
        CharSequence text = (CharSequence) textObject;
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        Intrinsics.checkNotNullParameter(text, "text");

        TextView tv = DailyScheduleAddingActivity.access$getViews$p(activity).tvVibration;
        Intrinsics.checkNotNullExpressionValue(tv, "views.tvVibration");
        Integer res = R.array.vibration_mode;
        // The label is looked up by the same position, so position 0 shows the first string of
        // R.array.vibration_mode.
        tv.setText((res != null ? activity.getResources().getStringArray(res) : new String[0])[index]);

        ScheduleAddingViewModel vm = activity.getViewModel();
        Objects.requireNonNull(vm);
        Log.e("xxx", "setScheduleVibrationPattern");
        Schedule it = vm.mutableSchedule.getValue();
        // Without a current schedule, only the label changes. The pattern index is written in
        // place with no post, so LiveData observers are not notified by this step. The list
        // adapter later treats a nonzero pattern as vibration being on.
        if (it != null) {
          it.setVibrationPattern(index);
        }

        return Unit.INSTANCE;
      }
    });
    // A new dialog is built and shown on every click.
    dialog.show();
  }
}
