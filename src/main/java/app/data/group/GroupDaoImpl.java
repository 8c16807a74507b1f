/*
 * Room-backed GroupDao over the Groups table, whose columns are id, name, des and activated. The
 * constructor builds three write helpers once; each write binds a group or id to one of them
 * inside its own transaction on Room's coroutine executor. Suspend reads run a one-shot query
 * through CoroutinesRoom.execute, the two LiveData reads re-run their query whenever the
 * invalidation tracker reports a change to Groups, and the paged list wraps GroupListQuery in a
 * LegacyPagingSource. The row-to-Group mapping is written out in each reader and in
 * GroupListQuery, so a column change must be made in every copy.
 */
package app.data.group;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zalrenor.app.data.models.Group;

import androidx.paging.DataSource;
import androidx.paging.LegacyPagingSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class GroupDaoImpl
        implements GroupDao {

    /**
     * Every query and transaction here runs against this database, and the three helpers below are
     * bound to it too.
     */
    public final RoomDatabase db;

    /**
     * Upsert helper shared by insert and insertAll.
     */
    public final EntityInsertionAdapter<Group> insertionAdapter;

    /**
     * Update helper used by update.
     */
    public final EntityDeletionOrUpdateAdapter<Group> updateAdapter;

    /**
     * Cached DELETE statement; delete acquires it, binds the id, and releases it when done.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public GroupDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Group>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, so a new Group built with id 0
                // is not stored under the literal id 0. Any other id is written as given, and OR
                // REPLACE overwrites a row that already holds it; for example, Group(5, ...)
                // replaces row 5 instead of failing.
                return "INSERT OR REPLACE INTO `Groups` (`id`,`name`,`des`,`activated`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Group group) {
                // Placeholders are 1-based in column-list order: 1 id, 2 name, 3 des, 4 activated.
                supportSQLiteStatement.bindLong(1, group.getId());
                // A null name or des is bound as SQL NULL.
                if (group.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.getName());
                }
                if (group.getDes() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, group.getDes());
                }
                // Booleans are stored as 1 or 0, matching the != 0 test that every reader here
                // uses.
                supportSQLiteStatement.bindLong(4, group.getActivated() ? 1L : 0L);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Group>(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten from the group, and the row is matched
                // by that same id, bound again as placeholder 5; OR ABORT aborts the statement on
                // a constraint failure.
                return "UPDATE OR ABORT `Groups` SET `id` = ?,`name` = ?,`des` = ?,`activated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Group group) {
                supportSQLiteStatement.bindLong(1, group.getId());
                if (group.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.getName());
                }
                if (group.getDes() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, group.getDes());
                }
                supportSQLiteStatement.bindLong(4, group.getActivated() ? 1L : 0L);
                supportSQLiteStatement.bindLong(5, group.getId());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The id placeholder is bound per call in delete.
                return "DELETE FROM Groups WHERE id=?";
            }
        };
    }

    public PagingSource<Integer, Group> getGroupsPaged() {
        // Ordered by descending id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Groups ORDER BY id DESC", 0);
        DataSource.Factory<Integer, Group> factory = new DataSource.Factory<Integer, Group>() {
            @Override
            public DataSource<Integer, Group> create() {
                // The last argument names the table whose changes invalidate this data source.
                return new GroupListQuery(this, GroupDaoImpl.this.db, query, false, false, "Groups");
            }
        };
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // LegacyPagingSource adapts the older DataSource to the PagingSource API and runs its
        // loads on the IO dispatcher; factory.create() runs once here, so each call to
        // getGroupsPaged wraps one fresh data source.
        LegacyPagingSource<Integer, Group> pagingSource = new LegacyPagingSource<Integer, Group>(dispatcher, factory.create());
        return pagingSource;
    }

    public LiveData<Integer> getGroupCount() {
        // This query object is shared by every re-run of the callable below, and it is released
        // only in finalize, not after each run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Groups", 0);
        // createLiveData re-runs the callable on a background thread whenever Groups changes while
        // the LiveData is active; false means the query is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Groups"}, false, new Callable<Integer>() {

            @Override
                public Integer call() {

                Object count = null;

                Cursor cursor = DBUtil.query(GroupDaoImpl.this.db, query, false, null);
                try {
                    // COUNT(*) yields one row even for an empty table, so an empty table emits 0
                    // rather than null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    return (Integer) count;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }


    public Object getActiveGroupIds(Continuation<? super List<Integer>> continuation) {
        // Matches rows stored with activated true, since the bind helpers write true as 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM Groups WHERE activated=1", 0);
        // The cancellation signal lets a cancelled coroutine interrupt the running query.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor cursor = DBUtil.query(GroupDaoImpl.this.db, query, false, null);
                try {
                    // An empty result gives an empty list, never null; a NULL id would be added as
                    // a null element.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.isNull(0) ? null : cursor.getInt(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // This is a one-shot query, so it is released right after its single run,
                    // unlike in the LiveData readers.
                    query.release();
                }
            }
        }, continuation);
    }

    public Object getGroupById(final int id, Continuation<? super Group> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Groups WHERE id=?", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<Group>() {
            @Override
            public Group call() {
                Group group = null;
                Cursor cursor = DBUtil.query(GroupDaoImpl.this.db, query, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws IllegalArgumentException.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int desIndex = CursorUtil.getColumnIndexOrThrow(cursor, "des");
                    int activatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
                    // Only the first row is read; with no matching id, group stays null and the
                    // continuation receives null.
                    if (cursor.moveToFirst()) {
                        // NULL name or des columns become null fields, and any non-zero activated
                        // value becomes true.
                        group = new Group(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(desIndex) ? null : cursor.getString(desIndex), cursor.getInt(activatedIndex) != 0);
                    }
                    return group;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public LiveData<Group> getGroupLive(final int id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Groups WHERE id=?", 1);
        query.bindLong(1, id);
        // Same mapping as getGroupById, but the query stays bound to this id and re-runs on each
        // change to Groups; after the group is deleted, the LiveData emits null.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Groups"}, false, new Callable<Group>() {
            @Override
            public Group call() {
                Group group = null;
                Cursor cursor = DBUtil.query(GroupDaoImpl.this.db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int desIndex = CursorUtil.getColumnIndexOrThrow(cursor, "des");
                    int activatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
                    if (cursor.moveToFirst()) {
                        group = new Group(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(desIndex) ? null : cursor.getString(desIndex), cursor.getInt(activatedIndex) != 0);
                    }
                    return group;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Blocking read that returns false both for an inactive group and for an id with no row, so
     * callers cannot tell those two cases apart.
     */
    public boolean isActivated(int groupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT activated FROM Groups WHERE id=?", 1);
        query.bindLong(1, groupId);
        // This synchronous read must not run on the main thread; assertNotMainThread() guards that.
        this.db.assertNotMainThread();
        boolean activated = false;
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    activated = true;
                }
            }
            return activated;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public Object insert(final Group group, Continuation<? super Unit> continuation) {
        // true sends the work to Room's transaction executor, and the suspended caller resumes
        // with Unit once the write commits.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Each write runs in its own transaction; setTransactionSuccessful() marks success
                // before endTransaction() ends it, so an exception rolls the write back.
                GroupDaoImpl.this.db.assertNotSuspendingTransaction();
                GroupDaoImpl.this.db.beginTransaction();
                try {
                    GroupDaoImpl.this.insertionAdapter.insert(group);
                    GroupDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Every group is written in one transaction, so a failure on any row rolls back the whole
     * batch; rows whose ids already exist are replaced.
     */
    public Object insertAll(final List<Group> groups, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                GroupDaoImpl.this.db.assertNotSuspendingTransaction();
                GroupDaoImpl.this.db.beginTransaction();
                try {
                    GroupDaoImpl.this.insertionAdapter.insert(groups);
                    GroupDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * An id that matches no row changes nothing and raises no error; update never inserts.
     */
    public Object update(final Group group, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                GroupDaoImpl.this.db.assertNotSuspendingTransaction();
                GroupDaoImpl.this.db.beginTransaction();
                try {
                    GroupDaoImpl.this.updateAdapter.handle(group);
                    GroupDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deleting an id with no row is a no-op. The shared statement is bound before the transaction
     * and released in finally after endTransaction, so it is handed back even when the delete
     * throws.
     */
    public Object delete(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = GroupDaoImpl.this.deleteAdapter.acquire();
                statement.bindLong(1, id);
                GroupDaoImpl.this.db.assertNotSuspendingTransaction();
                GroupDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    GroupDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GroupDaoImpl.this.db.endTransaction();
                    SharedSQLiteStatement deleteStatement = GroupDaoImpl.this.deleteAdapter;
                    // hand the shared statement back if it is the cached one
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
