/*
 * Builds the paged schedule stream for one group and publishes it through a LiveData builder
 * scope.
 */
package app.prisatra.schedule.list.coroutines

import androidx.lifecycle.LiveDataScope
import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel

class SchedulesPagingCoroutine(
    private val provider: ScheduleListViewModel.ScheduleListPagingProvider,
    private val groupId: Int
) {

    /**
     * Emits one Pager flow per call; the Pager takes its config from the repository.
     */
    suspend operator fun invoke(it: LiveDataScope<Flow<PagingData<Schedule>>>) {
        it.emit(
            Pager(
                provider.viewModel.dataRepository.pagingConfig,
                pagingSourceFactory = {
                    provider.viewModel.dataRepository.pagingSource(groupId)
                }).flow
        )
    }
}
