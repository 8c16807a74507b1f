/*
 * Click handler for the schedule editing screen, with the action chosen by mode. Mode 0 closes the
 * screen with finish(). Mode 1 asks for delete confirmation in a custom dialog whose delete and
 * cancel buttons get their own listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import app.features.prisatra.schedule.add.support.DialogDismissClickListener;
import app.features.prisatra.schedule.add.support.ScheduleEditClickListener;
import net.zalrenor.prisatra.R;

public final class CancelOrDeleteClickListener implements View.OnClickListener {
    public final Object activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                DailyScheduleAddingActivity dailyScheduleAddingActivity = (DailyScheduleAddingActivity) this.activity;
                // The schedule is read when the dialog opens and handed to the delete button's
                // listener along with the activity.
                Schedule schedule = DailyScheduleAddingActivity.getSchedule(dailyScheduleAddingActivity);
                Objects.requireNonNull(dailyScheduleAddingActivity);
                // show() both builds and displays the dialog, so its views exist for the
                // findViewById calls below.
                AlertDialog dialog = new AlertDialog.Builder(dailyScheduleAddingActivity).setView((int) R.layout.dialog_delete).show();
                Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                Window window = dialog.getWindow();
                if (window != null) {
                    // A ColorDrawable with colour 0 is fully transparent, so the default window
                    // background does not show behind the inflated layout.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // Both ids must exist in dialog_delete. Otherwise findViewById returns null and
                // setOnClickListener throws a NullPointerException.
                dialog.findViewById(R.id.btnDelete).setOnClickListener(new ScheduleEditClickListener(dailyScheduleAddingActivity, schedule));
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissClickListener(dialog));
                return;
            }
            // Modes other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        ((DailyScheduleAddingActivity) this.activity).finish();
    }

    /**
     * Takes the mode first, then the DailyScheduleAddingActivity passed as a plain Object.
     */
    public CancelOrDeleteClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
