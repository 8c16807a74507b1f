/*
 * Bridges a stream of paged schedule lists into the activity's list adapter. run collects the flow
 * and, for each emitted PagingData, hands it to the nested AdapterSubmitCoroutine, which submits
 * it to the activity's adapter.
 */
package app.prisatra.schedule.list.coroutines

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity

class SchedulesLoadedCoroutine(
    private val activity: ScheduleListActivity,
    private val flow: Flow<PagingData<Schedule>>
) {

    suspend fun run() {
        // collectLatest cancels the still-suspended submitData of the previous PagingData when a
        // newer one arrives, so the adapter only keeps loading from the latest emission.
        flow.collectLatest {
            AdapterSubmitCoroutine(activity.adapter, it).run()
        }
    }

    class AdapterSubmitCoroutine(
        private val adapter: PagingDataAdapter<Schedule, *>,
        private val item: PagingData<Schedule>
    ) {

        suspend fun run() {
            // submitData suspends while this PagingData is in use, which is why the cancellation
            // by collectLatest matters.
            adapter.submitData(item)
        }
    }
}

/** Runs SchedulesLoadedCoroutine: hands each PagingData of the flow to the activity's adapter. */
suspend fun schedulesLoadedCoroutine(activity: ScheduleListActivity, flow: Flow<PagingData<Schedule>>) =
    SchedulesLoadedCoroutine(activity, flow).run()
