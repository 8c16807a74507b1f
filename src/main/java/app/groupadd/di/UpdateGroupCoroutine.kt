/*
 * Writes the edited group through the group DAO's update, then navigates to the previous screen.
 */
package app.groupadd.di

import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.updateGroup(group: Group) {
    dataRepository.room.groupDao().update(group)
    navigator.navigateToPreviousScreen()
}
