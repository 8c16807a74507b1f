package app.prisatra.main.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import app.data.group.GroupDao
import net.zalrenor.app.data.local.room.VRRoomDatabase
import net.zalrenor.app.features.prisatra.main.MainViewModel

/** The names the main and group screens call the data layer by. */
fun VRRoomDatabase.groupDao(): GroupDao = groupDao

/** The live number of groups. */
fun GroupDao.countGroups(): LiveData<Int> = getGroupCount()

/** Emits, once, whether any reminder is active (ActiveReminderCoroutine). */
suspend fun LiveDataScope<Boolean>.activeReminderCoroutine(viewModel: MainViewModel) =
    ActiveReminderCoroutine(viewModel)(this)
