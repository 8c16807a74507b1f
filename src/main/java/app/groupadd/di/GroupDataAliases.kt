package app.groupadd.di

import androidx.lifecycle.MutableLiveData
import app.data.group.GroupDao
import app.data.group.ScheduleDao
import app.navigation.Navigator
import net.zalrenor.app.data.local.room.VRRoomDatabase
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel

/** The names the group screen's coroutines call the data layer, navigator and view model by. */
internal fun VRRoomDatabase.reminderDao(): ScheduleDao = scheduleDao

internal suspend fun GroupDao.load(groupId: Int): Group? = getGroupById(groupId)

internal suspend fun GroupDao.deleteGroup(groupId: Int) = delete(groupId)

/** Deletes every schedule of the group. */
internal suspend fun ScheduleDao.deleteReminders(groupId: Int) = deleteByGroupId(groupId)

/** Closes the current screen. */
internal fun Navigator.navigateToPreviousScreen() = finishActivity()

/** The group the screen shows, written by the view model's coroutines. */
internal val GroupAddingViewModel._group: MutableLiveData<Group>
    get() = mutableGroup
