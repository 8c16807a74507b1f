package app.groupadd.di

import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.onGroupIdAvailable(groupId: Int) {
    // -1 means a new group that is not stored yet
    if (groupId == -1) {
        // A new group gets an in-memory placeholder carrying -1 instead of a database lookup.
        mutableGroup.value = Group(groupId)
    } else {
        dataRepository.room.groupDao().getGroupById(groupId).let {
            mutableGroup.value = it
        }
    }
}
