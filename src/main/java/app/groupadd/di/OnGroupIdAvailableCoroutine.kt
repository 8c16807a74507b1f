package app.groupadd.di

import app.prisatra.main.coroutines.groupDao
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

suspend fun GroupAddingViewModel.onGroupIdAvailable(groupId: Int) {
    // -1 means a new group that is not stored yet
    if (groupId == -1) {
        // A new group gets an in-memory placeholder carrying -1 instead of a database lookup.
        _group.value = Group(groupId)
    } else {
        dataRepository.room.groupDao().load(groupId).let {
            _group.value = it
        }
    }
}
