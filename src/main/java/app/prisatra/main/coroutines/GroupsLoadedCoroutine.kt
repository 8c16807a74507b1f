/*
 * Feeds a paged stream of groups into the activity's list adapter.
 */
package app.prisatra.main.coroutines

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.main.MainActivity

class GroupsLoadedCoroutine(private val activity: MainActivity, private val groups: Flow<PagingData<Group>>){

   suspend operator fun invoke() {
        // collectLatest cancels an unfinished submit when newer paging data arrives; the adapter
        // must already be set, or the non-null assertion throws.
        groups.collectLatest { list ->
           activity.adapter!!.submitData(list)
        }
    }
}
