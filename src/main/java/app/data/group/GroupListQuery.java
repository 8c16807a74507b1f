package app.data.group;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zalrenor.app.data.models.Group;

import r.u.s_2;
import r.v.g_2;
import r.x.o;
import r.x.q_2;

/**
 * Paging source that maps each cursor page to Group rows. The factory argument is ignored.
 */
public class GroupListQuery extends r.x.x.a<Group> {
    public GroupListQuery(g_2.b<Integer, Group> factory, o roomDatabase, q_2 query, boolean inTransaction, boolean withTotalCount, String... tables) {
        super(roomDatabase, query, inTransaction, withTotalCount, tables);
    }

    @Override
    public List<Group> b(Cursor cursor) {
        int idIndex = s_2.p(cursor, "id");
        int nameIndex = s_2.p(cursor, "name");
        int desIndex = s_2.p(cursor, "des");
        int activatedIndex = s_2.p(cursor, "activated");
        // The cursor count only sizes the list's initial capacity.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            arrayList.add(new Group(cursor.getInt(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(desIndex) ? null : cursor.getString(desIndex), cursor.getInt(activatedIndex) != 0));
        }
        return arrayList;
    }
}
