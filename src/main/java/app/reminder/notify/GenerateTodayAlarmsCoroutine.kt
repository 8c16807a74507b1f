/*
 * Creates alarms for every schedule of the active groups that is still due today. Before that, it
 * starts the running indicator when the repository reports an active reminder. Schedules are read
 * for the active group ids only, filtered by isTodayAlarmAndNotPassed, and each remaining one is
 * passed to createAlarm.
 */
package app.reminder.notify

import android.util.Log
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.RunningIndicatorService

class GenerateTodayAlarmsCoroutine(
    private val service: AlarmGeneratorService
) {
    suspend fun run() {
        val todaySchedules = ArrayList<Schedule>()
        val dataRepository = service.getDataRepository()
        // Schedules of inactive groups are never read, so they get no alarm here.
        val activeGroupIds = dataRepository.room.groupDao().getActiveGroupIds()

        Log.e("xxx", "activeGroupIds = $activeGroupIds")
        val schedules = dataRepository.room.scheduleDao().getSchedulesByGroupIds(
            activeGroupIds
        )
        // The indicator is only started here, never stopped; stopping is left to
        // StopRunningIndicatorCoroutine.
        val enable = dataRepository.isAnyActiveReminder()
        if (enable) {
            RunningIndicatorService.startIndicator(service)
        }

        schedules.forEach {
            // Keeps schedules whose alarm is today and not yet past; earlier ones are skipped.
            if (it.isTodayAlarmAndNotPassed()) {
                todaySchedules.add(it)
            }
        }

        val allTodaySchedules = ArrayList<Schedule>()
        allTodaySchedules.addAll(todaySchedules)

        Log.e("VRAlarm", "***********************************************************")
        Log.e("VRAlarm", "TODAY SCHEDULES:")

        allTodaySchedules.forEach {
            AlarmGeneratorService.createAlarm(service, it)
        }

        Log.e("VRAlarm", "generateAlarmForTodaySchedules::success!")
        Log.e("VRAlarm", "***********************************************************")
    }

}
