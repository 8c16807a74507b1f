/*
 * Limit/offset data source over a Groups query that turns each loaded page of cursor rows into
 * Group objects. LimitOffsetDataSource runs the query and calls convertRows for every page, and
 * this class only maps the columns.
 */
package app.data.group;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zalrenor.app.data.models.Group;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

public class GroupListQuery extends LimitOffsetDataSource<Group> {
    /**
     * tables lists the tables whose changes invalidate this source; inTransaction and
     * withTotalCount pass straight through to the base.
     */
    public GroupListQuery(DataSource.Factory<Integer, Group> factory, RoomDatabase roomDatabase, RoomSQLiteQuery query, boolean inTransaction, boolean withTotalCount, String... tables) {
        super(roomDatabase, query, inTransaction, withTotalCount, tables);
    }

    @Override
    public List<Group> convertRows(Cursor cursor) {
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int desIndex = CursorUtil.getColumnIndexOrThrow(cursor, "des");
        int activatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // The loop reads from the cursor's current position onward, so an empty page returns an
        // empty list, and a NULL name or des becomes null.
        while (cursor.moveToNext()) {
            arrayList.add(new Group(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(desIndex) ? null : cursor.getString(desIndex), cursor.getInt(activatedIndex) != 0));
        }
        return arrayList;
    }
}
