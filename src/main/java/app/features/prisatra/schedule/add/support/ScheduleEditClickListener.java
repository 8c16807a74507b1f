/*
 * On click, launches a DeleteScheduleCoroutine in the view model's coroutine scope, passing it the
 * view model and the id of the bound schedule.
 */
package app.features.prisatra.schedule.add.support;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

/** Starts the view model's task for the clicked schedule's id. */
public final class ScheduleEditClickListener implements View.OnClickListener {
    public final DailyScheduleAddingActivity activity;
    public final Schedule schedule;

    @Override
    public final void onClick(View view) {
        ScheduleAddingViewModel model = activity.getViewModel();
        // The id is read at click time, so a change to the schedule's id after binding is picked
        // up.
        int id = this.schedule.getId();
        // The coroutine is cancelled with viewModelScope when the view model is cleared. Each
        // click launches a new one, and the default start schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteScheduleCoroutine(model, id));
    }

    public ScheduleEditClickListener(DailyScheduleAddingActivity activity, Schedule schedule) {
        this.activity = activity;
        this.schedule = schedule;
    }
}
