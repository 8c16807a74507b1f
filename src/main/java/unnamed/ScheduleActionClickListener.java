/*
 * Forwards a click on a schedule row to the schedule-list interactor, together with the schedule
 * bound at construction. Mode 0 reports a click and mode 1 reports a toggle.
 */
package unnamed;

import android.view.View;

import net.zalrenor.app.data.models.Schedule;
import app.prisatra.schedule.list.coroutines.ScheduleListInteractor;

public final class ScheduleActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object presenter;
    public final Object schedule;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((ScheduleListInteractor) this.presenter).onScheduleToggled((Schedule) this.schedule);
                return;
            }
            // Any mode besides 0 and 1 throws a NullPointerException on click.
            throw null;
        }
        ((ScheduleListInteractor) this.presenter).onScheduleClicked((Schedule) this.schedule);
    }

    /**
     * The arguments come in the order mode, interactor, schedule, each held as a plain Object and
     * cast on click.
     */
    public ScheduleActionClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.presenter = obj;
        this.schedule = obj2;
    }
}
