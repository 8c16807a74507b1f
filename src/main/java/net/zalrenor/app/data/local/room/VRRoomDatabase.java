package net.zalrenor.app.data.local.room;

import app.data.group.GroupDao;
import app.data.group.ScheduleDao;

import androidx.room.RoomDatabase;

/**
 * The schema, the version-1 open callback and the lazily built DAOs all live in
 * VRRoomDatabase_Impl.
 */
public abstract class VRRoomDatabase extends RoomDatabase {
    public abstract GroupDao getGroupDao();

    public abstract ScheduleDao getScheduleDao();

    /** The group DAO under the name its callers use. */
    public GroupDao groupDao() {
        return getGroupDao();
    }

    /** The schedule DAO under the names its callers use. */
    public ScheduleDao scheduleDao() {
        return getScheduleDao();
    }
}
