/*
 * Stores the schedule being edited and then starts or stops its alarm. SaveScheduleCoroutine runs
 * saveSchedule as a coroutine body, and onFinished is the callback for when storing is done.
 */
package app.features.prisatra.schedule.add.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService

internal suspend fun ScheduleAddingViewModel.saveSchedule(onFinished: () -> Unit) {
    // If the schedule value is null, nothing is stored and onFinished is never called.
    mutableSchedule.value?.let { schedule ->
        if (schedule.id == 0) {
            // An id of 0 marks an unsaved schedule. The alarm uses the id returned by the insert,
            // because the schedule object itself still holds 0.
            val newId = dataRepository.room.scheduleDao.insertSchedule(schedule).toInt()
            AlarmGeneratorService.startAlarm(appContext, newId)
            onFinished()
        } else {
            dataRepository.room.scheduleDao.update(schedule)
            // For an edited schedule, the alarm follows the active flag: an active schedule starts
            // its alarm again, and an inactive one stops it.
            if (schedule.isActive)
                AlarmGeneratorService.startAlarm(appContext, schedule.id)
            else
                AlarmGeneratorService.stopAlarm(appContext, schedule.id)
            onFinished()
        }
    }
}

/**
 * Runs saveSchedule as the body of a coroutine launched from the save button; onFinished runs
 * once the schedule is stored.
 */
class SaveScheduleCoroutine(
    private val viewModel: ScheduleAddingViewModel,
    private val onFinished: () -> Unit,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { viewModel.saveSchedule(onFinished) }.startCoroutineUninterceptedOrReturn(completion)
}
