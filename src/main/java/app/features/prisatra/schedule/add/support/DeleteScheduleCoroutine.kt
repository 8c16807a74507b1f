package app.features.prisatra.schedule.add.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService

/**
 * Cancels the schedule's alarm, deletes the row, then leaves the screen.
 */
internal suspend fun ScheduleAddingViewModel.deleteSchedule(scheduleId: Int) {
    dataRepository.getSchedule(scheduleId)?.let { AlarmGeneratorService.removeAlarm(appContext, it) }
    dataRepository.room.scheduleDao.deleteById(scheduleId)
    navigator.navigateToPreviousScreen()
}

/**
 * Runs deleteSchedule for the schedule id as the body of a coroutine launched once the user
 * confirmed the delete.
 */
class DeleteScheduleCoroutine(
    private val viewModel: ScheduleAddingViewModel,
    private val scheduleId: Int,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { viewModel.deleteSchedule(scheduleId) }.startCoroutineUninterceptedOrReturn(completion)
}
