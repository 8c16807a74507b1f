/*
 * Rebuilds the alarms of one group: every schedule of the group loses its alarm, the running
 * indicator is rechecked, and only if the group is activated are alarms recreated.
 */
package app.reminder.notify

import android.util.Log
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateGroupAlarmsCoroutine(
    private val service: AlarmGeneratorService,
    private val groupId: Int
) {

    suspend fun run() {
        val dataRepository = service.getDataRepository()
        val schedules = dataRepository.room.scheduleDao()
            .getSchedulesByGroupIds(listOf(groupId))

        val isGroupTurnedOn = dataRepository.room.groupDao().isActivated(groupId)

        // Removal runs before the activation check, so an inactive group ends with no alarms for
        // its schedules.
        schedules.forEach {
            service.removeAlarm(it)
        }
        // The indicator check runs in its own GlobalScope job and is not awaited before the alarms
        // below are created.
        GlobalScope.launch {
            StopRunningIndicatorCoroutine(service).run()
        }

        if (isGroupTurnedOn) {
            // Only schedules due later today get a new alarm.
            val todaySchedules = schedules.filter {
                it.isTodayAlarmAndNotPassed()
            }
            todaySchedules.forEach {
                AlarmGeneratorService.createAlarm(service, it)
            }
        } else {
            Log.e("VRAlarm", "This group is inactivated, no need to generate alarm!")
        }
    }
}
