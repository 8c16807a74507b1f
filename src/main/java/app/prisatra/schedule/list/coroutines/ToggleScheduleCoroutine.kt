/*
 * Flips a schedule's active flag, stores the change through the schedule DAO, then schedules or
 * cancels its alarm by the new state.
 */
package app.prisatra.schedule.list.coroutines

import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService

class ToggleScheduleCoroutine(
    private val viewModel: ScheduleListViewModel,
    private val schedule: Schedule
) {
    suspend fun run() {
        val dataRepository = viewModel.dataRepository
        // The flag is changed on the passed object itself, so the caller's Schedule instance
        // reflects the toggle too.
        schedule.isActive = !schedule.isActive
        dataRepository.room.scheduleDao().update(schedule)

        val isActivated = schedule.isActive
        // Branches on the state after the flip: a schedule that was active becomes false, is
        // saved, then has its alarm cancelled; an inactive one becomes true and gets an alarm
        // scheduled.
        if (isActivated) {
            AlarmGeneratorService.scheduleAlarm(viewModel.appContext, schedule.id)
        } else {
            AlarmGeneratorService.cancelAlarm(viewModel.appContext, schedule.id)
        }
    }
}

/** Runs ToggleScheduleCoroutine: the schedule list's switch. */
suspend fun toggleScheduleCoroutine(viewModel: ScheduleListViewModel, schedule: Schedule) =
    ToggleScheduleCoroutine(viewModel, schedule).run()
