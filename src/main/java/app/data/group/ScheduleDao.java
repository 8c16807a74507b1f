package app.data.group;

import androidx.lifecycle.LiveData;

import java.util.List;

import net.zalrenor.app.data.models.Schedule;

import r.v.d1;

import u.l;

/**
 * Schedule data access operations. Methods that take a continuation are suspend functions
 * returning through it.
 */
public interface ScheduleDao {

    d1<Integer, Schedule> getSchedulesPaged(int groupId);

    Object getSchedulesByIds(List<Integer> scheduleIds, u.n.d_2<? super List<Schedule>> continuation);

    Object deleteByGroupId(int groupId, u.n.d_2<? super l> continuation);

    /**
     * Returns the new row id as a Long.
     */
    Object insertSchedule(Schedule schedule, u.n.d_2<? super Long> continuation);

    Object deleteById(int id, u.n.d_2<? super l> continuation);

    Object insertAll(List<Schedule> schedules, u.n.d_2<? super l> continuation);

    LiveData<Integer> getCountLive(int groupId);

    Object update(Schedule schedule, u.n.d_2<? super l> continuation);

    Object getScheduleById(int scheduleId, u.n.d_2<? super Schedule> continuation);

    /**
     * Returns how many of the given ids exist.
     */
    Object countByIds(List<Integer> hourIds, u.n.d_2<? super Integer> continuation);
}
