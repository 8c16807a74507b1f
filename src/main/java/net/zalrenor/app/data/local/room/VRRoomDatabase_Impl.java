/*
 * Builds the Room database behind VRRoomDatabase. createOpenHelper wraps a delegate for schema
 * version 1 in a RoomOpenHelper: that delegate creates the Schedules and Groups tables, compares
 * stored tables with the expected columns, and on open records the database and starts
 * invalidation tracking before running registered callbacks. Both DAOs are created lazily, once
 * per database instance, and share this database and its lock. clearAllTables empties both tables
 * in one transaction, and the invalidation tracker watches the same two table names.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.data.group.GroupDao;
import app.data.group.GroupDaoImpl;
import app.data.group.ScheduleDao;
import app.data.group.ScheduleDaoImpl;

public final class VRRoomDatabase_Impl extends VRRoomDatabase {

    /**
     * Set once by getGroupDao; volatile, so a thread reading it outside the lock sees a fully
     * constructed instance or null.
     */
    public volatile GroupDao groupDao;
    /**
     * Set once by getScheduleDao, with the same volatile publication rule as groupDao.
     */
    public volatile ScheduleDao scheduleDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version this delegate describes; the identity hash and legacy hash
        // passed after the delegate are what RoomOpenHelper compares with the hash stored in
        // room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Types and NOT NULL flags here must match the Column entries in onValidateSchema
                // exactly, or validation fails. For example, reminderText has no NOT NULL here and
                // is false there, while soundName is NOT NULL here and true there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` INTEGER NOT NULL, `reminderText` TEXT, `reminderColor` TEXT, `reminderMode` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `showNotification` INTEGER NOT NULL, `otherData` TEXT, `soundName` TEXT NOT NULL, `soundPath` TEXT NOT NULL, `soundRepeat` INTEGER NOT NULL, `playSoundFirst` INTEGER NOT NULL, `vibrationPattern` INTEGER NOT NULL, `ttsEnabled` INTEGER NOT NULL, `ttsText` TEXT NOT NULL, `ttsLang` TEXT NOT NULL, `ttsVoice` TEXT NOT NULL, `repeatMode` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `dayOfMonth` INTEGER NOT NULL, `monthOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, `repeatMon` INTEGER NOT NULL, `repeatTue` INTEGER NOT NULL, `repeatWed` INTEGER NOT NULL, `repeatThu` INTEGER NOT NULL, `repeatFri` INTEGER NOT NULL, `repeatSat` INTEGER NOT NULL, `repeatSun` INTEGER NOT NULL, `alarmImagePicture` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `actionType` INTEGER NOT NULL, `simpleText` TEXT NOT NULL)");
                // All four Groups columns are NOT NULL, matching the true flags in the expected
                // Groups set.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `des` TEXT NOT NULL, `activated` INTEGER NOT NULL)");
                // Holds the identity hash that later opens check against the hash given to
                // RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the one passed to RoomOpenHelper below; a mismatch on open
                // means the stored schema no longer matches these tables.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3aa04ac6cc66e76dee2734a99291749')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table stays in place.
                _db.execSQL("DROP TABLE IF EXISTS `Schedules`");
                _db.execSQL("DROP TABLE IF EXISTS `Groups`");
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // size() is read.
                if (VRRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = VRRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks have nothing to do here; only their presence is checked.
                        Objects.requireNonNull(VRRoomDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is only null-checked, so a null entry throws
                // NullPointerException instead of being skipped.
                if (VRRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = VRRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VRRoomDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first so that internalInitInvalidationTracker and later
                // queries work on this open database.
                VRRoomDatabase_Impl.this.mDatabase = _db;
                VRRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (VRRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = VRRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks run in list order, after internalInitInvalidationTracker has
                        // finished.
                        VRRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs just before validation in onValidateSchema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected Schedules layout, 34 columns, which is the map's initial capacity. Each
                // Column gives name, SQLite type, not-null flag and primary-key position: id is
                // the only column at position 1, and reminderText, reminderColor and otherData are
                // the only nullable ones.
                final HashMap<String, TableInfo.Column> _columnsSchedules = new HashMap<String, TableInfo.Column>(34);
                _columnsSchedules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSchedules.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("reminderText", new TableInfo.Column("reminderText", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("reminderColor", new TableInfo.Column("reminderColor", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("reminderMode", new TableInfo.Column("reminderMode", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("showNotification", new TableInfo.Column("showNotification", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("otherData", new TableInfo.Column("otherData", "TEXT", false, 0, null, 1));
                _columnsSchedules.put("soundName", new TableInfo.Column("soundName", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("soundPath", new TableInfo.Column("soundPath", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("soundRepeat", new TableInfo.Column("soundRepeat", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("playSoundFirst", new TableInfo.Column("playSoundFirst", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("vibrationPattern", new TableInfo.Column("vibrationPattern", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("ttsEnabled", new TableInfo.Column("ttsEnabled", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("ttsText", new TableInfo.Column("ttsText", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("ttsLang", new TableInfo.Column("ttsLang", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("ttsVoice", new TableInfo.Column("ttsVoice", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("repeatMode", new TableInfo.Column("repeatMode", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("dayOfMonth", new TableInfo.Column("dayOfMonth", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("monthOfYear", new TableInfo.Column("monthOfYear", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatMon", new TableInfo.Column("repeatMon", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatTue", new TableInfo.Column("repeatTue", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatWed", new TableInfo.Column("repeatWed", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatThu", new TableInfo.Column("repeatThu", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatFri", new TableInfo.Column("repeatFri", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatSat", new TableInfo.Column("repeatSat", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("repeatSun", new TableInfo.Column("repeatSun", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("alarmImagePicture", new TableInfo.Column("alarmImagePicture", "TEXT", true, 0, null, 1));
                _columnsSchedules.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("actionType", new TableInfo.Column("actionType", "INTEGER", true, 0, null, 1));
                _columnsSchedules.put("simpleText", new TableInfo.Column("simpleText", "TEXT", true, 0, null, 1));
                // No foreign keys are expected, so a foreign key on the stored table makes the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchedules = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchedules = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchedules = new TableInfo("Schedules", _columnsSchedules, _foreignKeysSchedules, _indicesSchedules);
                // Reads the columns, keys and indices that Schedules actually has in the open
                // database.
                final TableInfo _existingSchedules = TableInfo.read(_db, "Schedules");
                // A mismatch ends validation at once, so Groups is not checked. The message holds
                // the expected and found layouts side by side for diagnosis.
                if (!_infoSchedules.equals(_existingSchedules)) {
                    return new RoomOpenHelper.ValidationResult(false, "Schedules(net.zalrenor.app.data.models.Schedule).\n"
                            + " Expected:\n" + _infoSchedules + "\n"
                            + " Found:\n" + _existingSchedules);
                }
                // Same check for Groups: four columns, id the only primary key, every column
                // not-null.
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(4);
                _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsGroups.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, 1));
                _columnsGroups.put("activated", new TableInfo.Column("activated", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroups = new TableInfo("Groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "Groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "Groups(net.zalrenor.app.data.models.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                // Reached only when both stored tables equal their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e3aa04ac6cc66e76dee2734a99291749", "59b5a8bfa291d7bf64894ecd17fb5c04");
        final Context context = config.context;
        final String name = config.name;
        // Without a context no helper can be built, so the configuration is rejected before the
        // factory is used.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; its helper is built directly.
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        // The built helper uses _openCallback, so every create, open and validate step of the
        // delegate runs through it. The name from config picks the database file; a null name
        // gives an in-memory database.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and tracking covers
        // only the two table names passed last.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Schedules", "Groups");
    }

    @Override
    public void clearAllTables() {
        // Blocking work on the main thread is refused before the database is opened.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if the second throws, endTransaction runs
            // without setTransactionSuccessful and the first delete is rolled back, so the tables
            // are never left half-cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Schedules`");
            _db.execSQL("DELETE FROM `Groups`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, like the auto-migration list, so no spec classes have to be supplied.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list: neither needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public GroupDao getGroupDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check inside the lock ensures only one GroupDaoImpl is created when two threads race
        // past the first check.
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    @Override
    public ScheduleDao getScheduleDao() {
        // Same lazy creation as getGroupDao, locking the same monitor (this), so the two getters
        // also wait for each other while one of them is creating its DAO.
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
