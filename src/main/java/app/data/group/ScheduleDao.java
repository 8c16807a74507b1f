package app.data.group;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.zalrenor.app.data.models.Schedule;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Schedule data access operations. Methods that take a continuation are suspend functions
 * returning through it.
 */
public interface ScheduleDao {

    PagingSource<Integer, Schedule> getSchedulesPaged(int groupId);

    Object getSchedulesByIds(List<Integer> scheduleIds, Continuation<? super List<Schedule>> continuation);

    Object deleteByGroupId(int groupId, Continuation<? super Unit> continuation);

    /**
     * Returns the new row id as a Long.
     */
    Object insertSchedule(Schedule schedule, Continuation<? super Long> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object insertAll(List<Schedule> schedules, Continuation<? super Unit> continuation);

    LiveData<Integer> getCountLive(int groupId);

    Object update(Schedule schedule, Continuation<? super Unit> continuation);

    Object getScheduleById(int scheduleId, Continuation<? super Schedule> continuation);

    /**
     * Returns how many of the given ids exist.
     */
    Object countByIds(List<Integer> hourIds, Continuation<? super Integer> continuation);

    // The members above under the names their callers use.

    default Object getSchedulesByGroupIds(List<Integer> groupIds, Continuation<? super List<Schedule>> continuation) {
        return getSchedulesByIds(groupIds, continuation);
    }

    /**
     * The number of the group's schedules, live.
     */
    default LiveData<Integer> hasAnyReminder(int groupId) {
        return getCountLive(groupId);
    }

    default Object insert(Schedule schedule, Continuation<? super Long> continuation) {
        return insertSchedule(schedule, continuation);
    }

    default Object delete(int id, Continuation<? super Unit> continuation) {
        return deleteById(id, continuation);
    }

    default Object deleteReminders(int groupId, Continuation<? super Unit> continuation) {
        return deleteByGroupId(groupId, continuation);
    }
}
