package app.groupadd.di

import app.prisatra.main.coroutines.groupDao
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.deleteGroup(groupId: Int) {
    // Reminders are removed before their group, so none remain pointing at a deleted group id.
    dataRepository.room.reminderDao().deleteReminders(groupId)
    dataRepository.room.groupDao().deleteGroup(groupId)
    navigator.navigateToPreviousScreen()
}
