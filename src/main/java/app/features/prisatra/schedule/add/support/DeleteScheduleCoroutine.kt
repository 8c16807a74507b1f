package app.features.prisatra.schedule.add.support

import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel

/**
 * Deletes the row first, then leaves the screen.
 */
internal suspend fun ScheduleAddingViewModel.deleteSchedule(scheduleId: Int) {
    dataRepository.room.dao().delete(scheduleId)
    navigator.goBack()
}
