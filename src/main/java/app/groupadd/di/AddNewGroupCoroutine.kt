/*
 * Inserts a group through the group DAO, then calls onDone after the insert returns.
 */
package app.groupadd.di

import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.addNewGroup(group: Group, onDone:()->Unit) {
    dataRepository.room.groupDao().insert(group)
    onDone.invoke()
}
