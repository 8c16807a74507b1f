/*
 * Data-access contract for schedules, mostly scoped by group. It offers a paged list and a live
 * count for one group, a batch read and a count over several group ids, and lookup, update and
 * delete by schedule id. It also offers single and bulk inserts and removal of a whole group's
 * schedules. Methods taking a Continuation are Kotlin suspend functions that deliver their result
 * through it, and insertSchedule's result is a Long.
 */
package app.data.group;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.zalrenor.app.data.models.Schedule;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ScheduleDao {

    PagingSource<Integer, Schedule> getSchedulesPaged(int groupId);

    Object getSchedulesByGroupIds(List<Integer> groupIds, Continuation<? super List<Schedule>> continuation);

    Object deleteByGroupId(int groupId, Continuation<? super Unit> continuation);

    Object insertSchedule(Schedule schedule, Continuation<? super Long> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object insertAll(List<Schedule> schedules, Continuation<? super Unit> continuation);

    LiveData<Integer> getCountLive(int groupId);

    Object update(Schedule schedule, Continuation<? super Unit> continuation);

    Object getScheduleById(int scheduleId, Continuation<? super Schedule> continuation);

    /**
     * Counts the active schedules of the given groups.
     */
    Object countByIds(List<Integer> groupIds, Continuation<? super Integer> continuation);

}
