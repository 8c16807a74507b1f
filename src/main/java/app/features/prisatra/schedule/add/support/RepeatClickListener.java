/*
 * Opens a list dialog of repeat options when its view is clicked. When an option is picked, it
 * shows that option's label in the activity's sound-repeat text view and stores the picked index
 * as the sound repeat of the view model's current schedule. The dialog items and the shown label
 * both come from R.array.repeats, so the dialog position and the label always match.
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

public final class RepeatClickListener implements View.OnClickListener {
  public final DailyScheduleAddingActivity activity;

  public RepeatClickListener(DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
    // The callback receives the dialog, the zero-based position of the picked item and its text;
    // only the position is used further.
    DialogListExtKt.listItems(dialog, R.array.repeats, null, null, true, new Function3() {
      @Override
      public Object invoke(Object dialogObject, Object indexObject, Object textObject) {
        MaterialDialog materialDialog = (MaterialDialog) dialogObject;
        int index = ((Number) indexObject).intValue();
        CharSequence text = (CharSequence) textObject;
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        Intrinsics.checkNotNullParameter(text, "text");

        TextView tv = DailyScheduleAddingActivity.access$getViews$p(activity).tvSoundRepeat;
        Intrinsics.checkNotNullExpressionValue(tv, "views.tvSoundRepeat");
        Integer res = R.array.repeats;
        // The array is read again by position, so picking the third item shows the third string of
        // R.array.repeats.
        tv.setText((res != null ? activity.getResources().getStringArray(res) : new String[0])[index]);

        ScheduleAddingViewModel vm = activity.getViewModel();
        Objects.requireNonNull(vm);
        Log.e("xxx", "setScheduleSoundRepeat");
        Schedule it = vm.mutableSchedule.getValue();
        // If the view model holds no schedule yet, the choice is only shown and not stored. The
        // schedule is changed in place and nothing is posted, so LiveData observers are not told
        // of this change here.
        if (it != null) {
          it.setSoundRepeat(index);
        }

        return Unit.INSTANCE;
      }
    });
    // The dialog is built anew on each click, so no dialog state is kept between clicks.
    dialog.show();
  }
}
