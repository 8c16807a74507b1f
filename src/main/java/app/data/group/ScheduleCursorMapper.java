/*
 * Maps the rows of a Room paged query into Schedule objects for a paging list. The superclass runs
 * the query one page at a time and passes each page's cursor to convertRows. convertRows looks up
 * the thirty-four column positions by name once, then walks the remaining rows and builds one
 * Schedule per row from those positions. It reads nothing but its cursor argument, so each page is
 * converted on its own.
 */
package app.data.group;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zalrenor.app.data.models.Schedule;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

// Turns every row of the schedule query into a Schedule.
public class ScheduleCursorMapper extends LimitOffsetDataSource<Schedule> {
    /**
     * The factory argument is never stored or passed on; only the database, query,
     * transaction flag, observer flag and table names reach the superclass.
     */
    public ScheduleCursorMapper(DataSource.Factory<Integer, Schedule> factory, RoomDatabase database, RoomSQLiteQuery query, boolean inTransaction, boolean registerObserver, String... tables) {
        // Room's LimitOffsetDataSource wraps the query with LIMIT and OFFSET for each page; with
        // registerObserver true it watches the listed tables and invalidates this source when they
        // change.
        super(database, query, inTransaction, registerObserver, tables);
    }

    /**
     * Called by the superclass with a cursor over one page; rows come back in cursor order.
     */
    @Override
    public List<Schedule> convertRows(Cursor cursor) {
        // Each index is found by column name, not by select order, so the query may list columns
        // in any order; a column missing from the result makes CursorUtil throw before any row is
        // read.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "reminderText");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "reminderColor");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "reminderMode");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "showNotification");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "otherData");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "soundName");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "soundPath");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "soundRepeat");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "playSoundFirst");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "vibrationPattern");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "ttsEnabled");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "ttsText");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "ttsLang");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "ttsVoice");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatMode");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "dayOfMonth");
        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "monthOfYear");
        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "year");
        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatMon");
        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatTue");
        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatWed");
        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatThu");
        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatFri");
        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatSat");
        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "repeatSun");
        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "alarmImagePicture");
        int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
        int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "actionType");
        int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "simpleText");
        // Sized to the cursor's row count so the list need not grow; for an empty page the count
        // is 0, the loop below never runs and an empty list is returned.
        ArrayList<Schedule> arrayList = new ArrayList<>(cursor.getCount());
        // moveToNext advances from the cursor's current position, so rows before it are skipped;
        // the loop ends after the last row.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(columnIndexOrThrow);
            int groupId = cursor.getInt(columnIndexOrThrow2);
            // Text columns are checked with isNull first so a NULL becomes a Java null; integer
            // and boolean columns are read directly with no null check.
            String reminderText = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
            String reminderColor = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
            int reminderMode = cursor.getInt(columnIndexOrThrow5);
            // Booleans are stored as integers and any nonzero value reads as true: 1 or 2 give
            // true, 0 gives false.
            boolean isActive = cursor.getInt(columnIndexOrThrow6) != 0;
            boolean showNotification = cursor.getInt(columnIndexOrThrow7) != 0;
            String otherData = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
            String soundName = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
            String soundPath = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
            // Arguments are positional and must follow the Schedule constructor's order:
            // soundRepeat, playSoundFirst, vibrationPattern, ttsEnabled, ttsText, ttsLang,
            // ttsVoice, repeatMode, hour, minute, dayOfMonth, monthOfYear, year, the seven repeat
            // flags from Monday to Sunday, alarmImagePicture, createdDate as a long, actionType
            // and simpleText. Swapping two int columns here still compiles but stores each value
            // in the other's field.
            arrayList.add(new Schedule(id, groupId, reminderText, reminderColor, reminderMode, isActive, showNotification, otherData, soundName, soundPath, cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12) != 0, cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14) != 0, cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.getInt(columnIndexOrThrow18), cursor.getInt(columnIndexOrThrow19), cursor.getInt(columnIndexOrThrow20), cursor.getInt(columnIndexOrThrow21), cursor.getInt(columnIndexOrThrow22), cursor.getInt(columnIndexOrThrow23), cursor.getInt(columnIndexOrThrow24) != 0, cursor.getInt(columnIndexOrThrow25) != 0, cursor.getInt(columnIndexOrThrow26) != 0, cursor.getInt(columnIndexOrThrow27) != 0, cursor.getInt(columnIndexOrThrow28) != 0, cursor.getInt(columnIndexOrThrow29) != 0, cursor.getInt(columnIndexOrThrow30) != 0, cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31), cursor.getLong(columnIndexOrThrow32), cursor.getInt(columnIndexOrThrow33), cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34)));
        }
        // Holds one Schedule per row visited, in cursor order.
        return arrayList;
    }
}
