package app.features.prisatra.schedule.add.support

import java.util.Calendar
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel

/**
 * Loads the stored schedule, or starts a new one for this reminder type when the id has none.
 */
internal suspend fun ScheduleAddingViewModel.onScheduleIdAvailable(scheduleId: Int, reminderType: Int) {
    val schedule = dataRepository.getSchedule(scheduleId)
    if (schedule != null) {
        // Set directly here but posted in the other branch, so the two branches update observers
        // at different times.
        mutableSchedule.value = schedule
    } else {
        // No stored schedule: start a new one at the current time with the last used language and voice
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so January is stored as 0.
        mutableSchedule.postValue(
            Schedule(
                date_time_year = calendar[Calendar.YEAR],
                date_time_month = calendar[Calendar.MONTH],
                date_time_day = calendar[Calendar.DAY_OF_MONTH],
                time_hour = calendar[Calendar.HOUR_OF_DAY],
                time_minute = calendar[Calendar.MINUTE],
                type = reminderType,
                lang = preferenceHelper.db.getString("last_lang", "EN")!!,
                voice_code = preferenceHelper.db.getString("last_voice", "")!!
            )
        )
    }
}
