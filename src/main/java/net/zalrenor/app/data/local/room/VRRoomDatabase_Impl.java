package net.zalrenor.app.data.local.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import r.x.g_2;
import r.x.n;
import r.x.p;
import r.x.y.d_2;

import app.data.group.GroupDao;
import app.data.group.GroupDaoImpl;
import app.data.group.ScheduleDao;
import app.data.group.ScheduleDaoImpl;

public final class VRRoomDatabase_Impl extends VRRoomDatabase {

    public volatile GroupDao groupDao;
    public volatile ScheduleDao scheduleDao;

    @Override
    public r.z.a.c d(g_2 config) {
        p _openCallback = new p(config, new p.a(1) {
            @Override
            public void a(r.z.a.b _db) {
                _db.k("CREATE TABLE IF NOT EXISTS `Schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `reminderText` TEXT, `reminderColor` TEXT, `reminderMode` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `showNotification` INTEGER NOT NULL, `otherData` TEXT, `soundName` TEXT NOT NULL, `soundPath` TEXT NOT NULL, `soundRepeat` INTEGER NOT NULL, `playSoundFirst` INTEGER NOT NULL, `vibrationPattern` INTEGER NOT NULL, `ttsEnabled` INTEGER NOT NULL, `ttsText` TEXT NOT NULL, `ttsLang` TEXT NOT NULL, `ttsVoice` TEXT NOT NULL, `repeatMode` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `dayOfMonth` INTEGER NOT NULL, `monthOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, `repeatMon` INTEGER NOT NULL, `repeatTue` INTEGER NOT NULL, `repeatWed` INTEGER NOT NULL, `repeatThu` INTEGER NOT NULL, `repeatFri` INTEGER NOT NULL, `repeatSat` INTEGER NOT NULL, `repeatSun` INTEGER NOT NULL, `alarmImagePicture` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `actionType` INTEGER NOT NULL, `simpleText` TEXT NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS `Groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `des` TEXT NOT NULL, `activated` INTEGER NOT NULL)");
                _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the one passed to p below; a mismatch on open
                // means the stored schema no longer matches these tables.
                _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3aa04ac6cc66e76dee2734a99291749')");
            }

            // Both tables are dropped, but room_master_table is left in place; creation then
            // rewrites its row with INSERT OR REPLACE.
            @Override
            public void b(r.z.a.b _db) {
                _db.k("DROP TABLE IF EXISTS `Schedules`");
                _db.k("DROP TABLE IF EXISTS `Groups`");
                if (VRRoomDatabase_Impl.this.g != null) {
                    int _size = VRRoomDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have nothing to do here; only their presence is checked.
                        Objects.requireNonNull(VRRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c(r.z.a.b _db) {
                if (VRRoomDatabase_Impl.this.g != null) {
                    int _size = VRRoomDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VRRoomDatabase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(r.z.a.b _db) {
                // The database reference is stored before the callbacks run, so any callback that
                // uses this instance sees the open database.
                VRRoomDatabase_Impl.this.a_4 = _db;
                VRRoomDatabase_Impl.this.k(_db);
                if (VRRoomDatabase_Impl.this.g != null) {
                    int _size = VRRoomDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks run in list order, after the internal setup in k has finished.
                        VRRoomDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(r.z.a.b _db) {
            }

            @Override
            public void f(r.z.a.b _db) {
                // Runs just before validation in g.
                r.x.y.b.a(_db);
            }

            // Validation checks Schedules first and returns at the first mismatch, so Groups is
            // checked only once Schedules matches.
            @Override
            public p.b g(r.z.a.b _db) {
                // The capacity of 34 matches the 34 columns in the Schedules CREATE statement; a
                // column added there must also be added here.
                final HashMap<String, d_2.a> _columnsSchedules = new HashMap<String, d_2.a>(34);
                // The primary-key position is 1 for id and 0 for every other column; nullable
                // columns are exactly the TEXT columns created without NOT NULL.
                _columnsSchedules.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsSchedules.put("groupId", new d_2.a("groupId", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("reminderText", new d_2.a("reminderText", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("reminderColor", new d_2.a("reminderColor", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("reminderMode", new d_2.a("reminderMode", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("isActive", new d_2.a("isActive", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("showNotification", new d_2.a("showNotification", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("otherData", new d_2.a("otherData", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("soundName", new d_2.a("soundName", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("soundPath", new d_2.a("soundPath", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("soundRepeat", new d_2.a("soundRepeat", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("playSoundFirst", new d_2.a("playSoundFirst", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("vibrationPattern", new d_2.a("vibrationPattern", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("ttsEnabled", new d_2.a("ttsEnabled", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("ttsText", new d_2.a("ttsText", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("ttsLang", new d_2.a("ttsLang", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("ttsVoice", new d_2.a("ttsVoice", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("repeatMode", new d_2.a("repeatMode", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("hour", new d_2.a("hour", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("minute", new d_2.a("minute", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("dayOfMonth", new d_2.a("dayOfMonth", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("monthOfYear", new d_2.a("monthOfYear", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("year", new d_2.a("year", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatMon", new d_2.a("repeatMon", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatTue", new d_2.a("repeatTue", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatWed", new d_2.a("repeatWed", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatThu", new d_2.a("repeatThu", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatFri", new d_2.a("repeatFri", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatSat", new d_2.a("repeatSat", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatSun", new d_2.a("repeatSun", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("alarmImagePicture", new d_2.a("alarmImagePicture", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("createdDate", new d_2.a("createdDate", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("actionType", new d_2.a("actionType", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("simpleText", new d_2.a("simpleText", "TEXT", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysSchedules = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesSchedules = new HashSet<d_2.d_3>(0);
                final d_2 _infoSchedules = new d_2("Schedules", _columnsSchedules, _foreignKeysSchedules, _indicesSchedules);
                final d_2 _existingSchedules = d_2.a(_db, "Schedules");
                // Any difference in a column's type, nullability or primary-key position fails
                // validation, and the message lists expected against found.
                if (!_infoSchedules.equals(_existingSchedules)) {
                    return new p.b(false, "Schedules(net.zalrenor.app.data.models.Schedule).\n"
                            + " Expected:\n" + _infoSchedules + "\n"
                            + " Found:\n" + _existingSchedules);
                }
                // These four entries mirror the Groups CREATE statement, in the same types and
                // nullability.
                final HashMap<String, d_2.a> _columnsGroups = new HashMap<String, d_2.a>(4);
                _columnsGroups.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsGroups.put("name", new d_2.a("name", "TEXT", true, 0, null, 1));
                _columnsGroups.put("des", new d_2.a("des", "TEXT", true, 0, null, 1));
                _columnsGroups.put("activated", new d_2.a("activated", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysGroups = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesGroups = new HashSet<d_2.d_3>(0);
                final d_2 _infoGroups = new d_2("Groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final d_2 _existingGroups = d_2.a(_db, "Groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    return new p.b(false, "Groups(net.zalrenor.app.data.models.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                return new p.b(true, null);
            }
        }, "e3aa04ac6cc66e76dee2734a99291749", "59b5a8bfa291d7bf64894ecd17fb5c04");
        final Context context = config.b;
        final String name = config.c;
        // This check is not reached when the context is present, so the name may still be null
        // here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; its helper is built directly.
        final r.z.a.g.c factory = (r.z.a.g.c) config.a;
        return new r.z.a.g.b(context, name, _openCallback, false);
    }

    @Override
    public n c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are tracked; there are no shadow tables and no views.
        return new n(this, _shadowTablesMap, _viewTables, "Schedules", "Groups");
    }

    @Override
    public List<r.x.w.b> e(Map<Class<? extends r.x.w.a>, r.x.w.a> map) {
        // No auto migrations are defined, so the list is always empty.
        return Arrays.asList(new r.x.w.b[0]);
    }

    @Override
    public Set<Class<? extends r.x.w.a>> f() {
        // The set is always empty because no auto migration specs are declared.
        final HashSet<Class<? extends r.x.w.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends r.x.w.a>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        // Neither DAO declares type converters, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the field is volatile, so a fully built DAO is visible without
     * taking the lock, and at most one instance is ever created.
     */
    @Override
    public GroupDao getGroupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                // The field is checked again under the lock because another thread may have built
                // the DAO between the first check and entering the lock.
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * The same once-only lazy creation as getGroupDao, also guarded by this instance's lock.
     */
    @Override
    public ScheduleDao getScheduleDao() {
        if (scheduleDao != null) {
            return scheduleDao;
        } else {
            synchronized(this) {
                if(scheduleDao == null) {
                    scheduleDao = new ScheduleDaoImpl(this);
                }
                return scheduleDao;
            }
        }
    }
}
