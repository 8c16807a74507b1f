/*
 * Removes the alarm of one schedule, then rechecks whether the running indicator should stop.
 */
package app.reminder.notify

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoveScheduleAlarmCoroutine(
    private val service: AlarmGeneratorService,
    private val scheduleId: Int
) {
    suspend fun run() {
        val dataRepository = service.getDataRepository()
        // An unknown id removes nothing.
        dataRepository.getSchedule(scheduleId)?.let {
            service.removeAlarm(it)
        }

        // The indicator check is launched even when no schedule was found, and it is not awaited.
        GlobalScope.launch {
            StopRunningIndicatorCoroutine(service).run()
        }
    }
}
