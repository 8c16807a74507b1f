/*
 * Holds the main screen's state: a paged stream of groups, a group count read from the Room group
 * DAO, and a loading flag. When groups is observed, its block builds a Pager, emits its flow, and
 * then sets isLoading. That change makes loadingState start a new liveData block running
 * activeReminderCoroutine. Last, the indicator service starts only if the repository reports an
 * active reminder.
 */
package net.zalrenor.app.features.prisatra.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingData
import app.data.repositories.DataRepository
import app.data.repositories.ScheduleSupplier
import app.prisatra.main.coroutines.activeReminderCoroutine
import kotlinx.coroutines.flow.Flow
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.services.RunningIndicatorService

class MainViewModel(
    val context: Context,
    val dataRepository: DataRepository
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val groupCount = dataRepository.room.groupDao().getGroupCount()
    val loadingState: LiveData<Boolean> =
        Transformations.switchMap(isLoading) {
            liveData<Boolean> {
                activeReminderCoroutine(this@MainViewModel)
            }
        }

    val groups: LiveData<Flow<PagingData<Group>>> = liveData {
        val dataFlow = Pager(
            dataRepository.pagingConfig,
            pagingSourceFactory = ScheduleSupplier(dataRepository)
        ).flow
        emit(dataFlow)
        // Assigning value directly works because the liveData builder runs on the main dispatcher
        // by default.
        isLoading.value = true
        if (dataRepository.isAnyActiveReminder()) RunningIndicatorService.startIndicator(context) // start indicator
    }

}
