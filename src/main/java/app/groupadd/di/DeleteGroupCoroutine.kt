/*
 * Deletes the group's schedules first, then the group itself, then navigates to the previous
 * screen.
 */
package app.groupadd.di

import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.deleteGroup(groupId: Int) {
    dataRepository.room.scheduleDao().deleteByGroupId(groupId)
    dataRepository.room.groupDao().delete(groupId)
    navigator.navigateToPreviousScreen()
}
