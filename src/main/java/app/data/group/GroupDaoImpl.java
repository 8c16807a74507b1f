package app.data.group;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zalrenor.app.data.models.Group;

import r.u.s_2;
import r.v.d1;
import r.v.g_2;
import r.v.p;
import r.x.i;
import r.x.j;
import r.x.o;
import r.x.q_2;
import r.x.t_2;

import u.l;
import u.p.c.k;

import v.a.c0;
import v.a.n0;

/**
 * Room DAO implementation. Writes go through transactions; observable reads are re-run when the
 * Groups table is invalidated.
 */
public final class GroupDaoImpl
        implements GroupDao {

    public final o db;

    public final j<Group> insertionAdapter;

    public final i<Group> updateAdapter;

    public final t_2 deleteAdapter;

    public GroupDaoImpl(o roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new j<Group>(roomDatabase) {
            @Override
            public String c() {
                // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new rowid. REPLACE
                // overwrites a row that already has the same id.
                return "INSERT OR REPLACE INTO `Groups` (`id`,`name`,`des`,`activated`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(r.z.a.f supportSQLiteStatement, Group group) {
                supportSQLiteStatement.I(1, (long) group.getId());
                if (group.getName() == null) {
                    supportSQLiteStatement.s(2);
                } else {
                    supportSQLiteStatement.l(2, group.getName());
                }
                if (group.getDes() == null) {
                    supportSQLiteStatement.s(3);
                } else {
                    supportSQLiteStatement.l(3, group.getDes());
                }
                // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
                supportSQLiteStatement.I(4, (long) (group.getActivated() ? 1 : 0));
            }
        };
        this.updateAdapter = new i<Group>(roomDatabase) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `Groups` SET `id` = ?,`name` = ?,`des` = ?,`activated` = ? WHERE `id` = ?";
            }

            @Override
            public void e(r.z.a.f supportSQLiteStatement, Group group) {
                supportSQLiteStatement.I(1, (long) group.getId());
                if (group.getName() == null) {
                    supportSQLiteStatement.s(2);
                } else {
                    supportSQLiteStatement.l(2, group.getName());
                }
                if (group.getDes() == null) {
                    supportSQLiteStatement.s(3);
                } else {
                    supportSQLiteStatement.l(3, group.getDes());
                }
                supportSQLiteStatement.I(4, (long) (group.getActivated() ? 1 : 0));
                // The fifth bind repeats the id for the WHERE clause, so an update never moves a
                // row to a different id.
                supportSQLiteStatement.I(5, (long) group.getId());
            }
        };
        this.deleteAdapter = new t_2(roomDatabase) {
            @Override
            public String c() {
                return "DELETE FROM Groups WHERE id=?";
            }
        };
    }

    public d1<Integer, Group> getGroupsPaged() {
        // Newest groups come first, assuming ids only grow.
        final q_2 query = q_2.c("SELECT * FROM Groups ORDER BY id DESC", 0);
        g_2.b<Integer, Group> factory = new g_2.b<Integer, Group>() {
            @Override
            public g_2 a() {
                return new GroupListQuery(this, GroupDaoImpl.this.db, query, false, false, "Groups");
            }
        };
        c0 dispatcher = n0.c;
        k.e(dispatcher, "fetchDispatcher");
        k.e(dispatcher, "dispatcher");
        p<Integer, Group> pagingSource = new p<Integer, Group>(dispatcher, factory.a());
        return pagingSource;
    }

    public LiveData<Integer> getGroupCount() {
        final q_2 query = q_2.c("SELECT COUNT(*) FROM Groups", 0);
        return this.db.e.b(new String[]{"Groups"}, false, new Callable<Integer>() {

            @Override
                public Integer call() {

                Object count = null;

                Cursor cursor = r.x.y.b.c(GroupDaoImpl.this.db, query, false, null);
                try {
                    // COUNT(*) always returns one row, so a null result appears only if the row is
                    // absent.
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
                // The query is released only when the callable is finalized, because LiveData
                // re-runs it on every table change.
                query.j();
            }
        });
    }


    public Object getActiveGroupIds(u.n.d_2<? super List<Integer>> continuation) {
        final q_2 query = q_2.c("SELECT id FROM Groups WHERE activated=1", 0);
        return r.x.f.a(this.db, false, new CancellationSignal(), new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor cursor = r.x.y.b.c(GroupDaoImpl.this.db, query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The id column may be null, so null entries are possible in the list.
                        arrayList.add(cursor.isNull(0) ? null : cursor.getInt(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.j();
                }
            }
        }, continuation);
    }

    public Object getGroupById(final int id, u.n.d_2<? super Group> continuation) {
        final q_2 query = q_2.c("SELECT * FROM Groups WHERE id=?", 1);
        query.I(1, (long) id);
        return r.x.f.a(this.db, false, new CancellationSignal(), new Callable<Group>() {
            @Override
            public Group call() {
                Group group = null;
                Cursor cursor = r.x.y.b.c(GroupDaoImpl.this.db, query, false, null);
                try {
                    int idIndex = s_2.p(cursor, "id");
                    int nameIndex = s_2.p(cursor, "name");
                    int desIndex = s_2.p(cursor, "des");
                    int activatedIndex = s_2.p(cursor, "activated");
                    // Only the first row is read; when nothing matches, the result is null.
                    if (cursor.moveToFirst()) {
                        group = new Group(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(desIndex) ? null : cursor.getString(desIndex), cursor.getInt(activatedIndex) != 0);
                    }
                    return group;
                } finally {
                    cursor.close();
                    query.j();
                }
            }
        }, continuation);
    }

    public LiveData<Group> getGroupLive(final int id) {
        final q_2 query = q_2.c("SELECT * FROM Groups WHERE id=?", 1);
        query.I(1, (long) id);
        return this.db.e.b(new String[]{"Groups"}, false, new Callable<Group>() {
            @Override
            public Group call() {
                Group group = null;
                Cursor cursor = r.x.y.b.c(GroupDaoImpl.this.db, query, false, null);
                try {
                    int idIndex = s_2.p(cursor, "id");
                    int nameIndex = s_2.p(cursor, "name");
                    int desIndex = s_2.p(cursor, "des");
                    int activatedIndex = s_2.p(cursor, "activated");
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
                query.j();
            }
        });
    }

    public boolean isActivated(int groupId) {
        q_2 query = q_2.c("SELECT activated FROM Groups WHERE id=?", 1);
        query.I(1, (long) groupId);
        // This synchronous read must not run on the main thread; the check at db.b() guards that.
        this.db.b();
        boolean activated = false;
        Cursor cursor = r.x.y.b.c(this.db, query, false, null);
        try {
            // A missing id reads as not activated.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    activated = true;
                }
            }
            return activated;
        } finally {
            cursor.close();
            query.j();
        }
    }

    public Object insert(final Group group, u.n.d_2<? super l> continuation) {
        return r.x.f.b(this.db, true, new Callable<l>() {
            @Override
            public l call() {
                // Each write runs in its own transaction; db.n() marks success before db.j() ends
                // it, so an exception rolls the write back.
                GroupDaoImpl.this.db.a();
                GroupDaoImpl.this.db.i();
                try {
                    GroupDaoImpl.this.insertionAdapter.g(group);
                    GroupDaoImpl.this.db.n();
                    return l.a;
                } finally {
                    GroupDaoImpl.this.db.j();
                }
            }
        }, continuation);
    }

    public Object insertAll(final List<Group> groups, u.n.d_2<? super l> continuation) {
        return r.x.f.b(this.db, true, new Callable<l>() {
            @Override
            public l call() {
                GroupDaoImpl.this.db.a();
                GroupDaoImpl.this.db.i();
                try {
                    // The whole list goes in under one transaction, so all rows are written or
                    // none are.
                    GroupDaoImpl.this.insertionAdapter.f(groups);
                    GroupDaoImpl.this.db.n();
                    return l.a;
                } finally {
                    GroupDaoImpl.this.db.j();
                }
            }
        }, continuation);
    }

    public Object update(final Group group, u.n.d_2<? super l> continuation) {
        return r.x.f.b(this.db, true, new Callable<l>() {
            @Override
            public l call() {
                GroupDaoImpl.this.db.a();
                GroupDaoImpl.this.db.i();
                try {
                    GroupDaoImpl.this.updateAdapter.f(group);
                    GroupDaoImpl.this.db.n();
                    return l.a;
                } finally {
                    GroupDaoImpl.this.db.j();
                }
            }
        }, continuation);
    }

    public Object delete(final int id, u.n.d_2<? super l> continuation) {
        return r.x.f.b(this.db, true, new Callable<l>() {
            @Override
            public l call() {
                r.z.a.f statement = GroupDaoImpl.this.deleteAdapter.a();
                // The id is bound before the transaction starts; the acquired statement is shared,
                // so it is released in the finally block.
                statement.I(1, (long) id);
                GroupDaoImpl.this.db.a();
                GroupDaoImpl.this.db.i();
                try {
                    statement.n();
                    GroupDaoImpl.this.db.n();
                    return l.a;
                } finally {
                    GroupDaoImpl.this.db.j();
                    t_2 deleteStatement = GroupDaoImpl.this.deleteAdapter;
                    // hand the shared statement back if it is the cached one
                    if (statement == deleteStatement.c) {
                        deleteStatement.a.set(false);
                    }
                }
            }
        }, continuation);
    }
}
