/*
 * Data-access contract for stored groups. It offers a paged list, a live count, a live single
 * group, suspend lookups of active ids and of one group by id, a blocking activation check, and
 * insert, batch insert, update and delete by id. Methods taking a Continuation are Kotlin suspend
 * functions that deliver their result through it.
 */
package app.data.group;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.zalrenor.app.data.models.Group;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GroupDao {

    PagingSource<Integer, Group> getGroupsPaged();

    LiveData<Integer> getGroupCount();

    Object getActiveGroupIds(Continuation<? super List<Integer>> continuation);

    Object getGroupById(int id, Continuation<? super Group> continuation);

    LiveData<Group> getGroupLive(int id);

    boolean isActivated(int groupId);

    Object insert(Group group, Continuation<? super Unit> continuation);

    Object insertAll(List<Group> groups, Continuation<? super Unit> continuation);

    Object update(Group group, Continuation<? super Unit> continuation);

    Object delete(int id, Continuation<? super Unit> continuation);

}
