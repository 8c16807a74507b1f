package app.data.group;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.zalrenor.app.data.models.Group;

import r.v.d1;

import u.l;

/**
 * Group data access operations. Methods that take a continuation complete asynchronously.
 */
public interface GroupDao {

    d1<Integer, Group> getGroupsPaged();

    LiveData<Integer> getGroupCount();

    Object getActiveGroupIds(u.n.d_2<? super List<Integer>> continuation);

    Object getGroupById(int id, u.n.d_2<? super Group> continuation);

    LiveData<Group> getGroupLive(int id);

    /**
     * This call is synchronous and blocks the caller.
     */
    boolean isActivated(int groupId);

    Object insert(Group group, u.n.d_2<? super l> continuation);

    Object insertAll(List<Group> groups, u.n.d_2<? super l> continuation);

    Object update(Group group, u.n.d_2<? super l> continuation);

    Object delete(int id, u.n.d_2<? super l> continuation);
}
