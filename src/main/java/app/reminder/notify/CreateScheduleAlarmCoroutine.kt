/*
 * Creates the alarm for a single schedule looked up by id.
 */
package app.reminder.notify

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService

class CreateScheduleAlarmCoroutine(
    private val service: AlarmGeneratorService,
    private val scheduleId: Int
) {

    suspend fun run() {
        val dataRepository = service.getDataRepository()
        // An id with no stored schedule creates nothing.
        dataRepository.getSchedule(scheduleId)?.let {
            AlarmGeneratorService.createAlarm(service, it)
        }
    }
}
