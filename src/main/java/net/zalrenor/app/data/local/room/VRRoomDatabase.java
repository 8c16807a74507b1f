package net.zalrenor.app.data.local.room;

import app.data.group.GroupDao;
import app.data.group.ScheduleDao;

import r.x.o;

/**
 * The schema, the version-1 open callback and the lazily built DAOs all live in
 * VRRoomDatabase_Impl.
 */
public abstract class VRRoomDatabase extends o {
    public abstract GroupDao getGroupDao();

    public abstract ScheduleDao getScheduleDao();
}
