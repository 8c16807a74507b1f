/*
 * Maps Schedule objects to and from rows of the Schedules SQLite table through a Room database
 * handle, covering insert-or-replace, update by id, delete by id or by groupId, lookups by id or
 * by a list of group ids, active counts, a live count and a paged listing. Writes go through one
 * insertion adapter, one update adapter and two shared delete statements, all built once in the
 * constructor and reused on every call. Each write runs inside its own beginTransaction,
 * setTransactionSuccessful, endTransaction block. Suspending calls are handed to
 * CoroutinesRoom.execute, and the LiveData count reruns its query whenever the invalidation
 * tracker reports a change to Schedules. The 34 bind positions, the SQL column lists and the
 * Schedule constructor's argument order must all stay in step.
 */
package app.data.group;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import net.zalrenor.app.data.models.Schedule;

/**
 * Each suspending method returns Object because it takes a Continuation and yields whatever
 * CoroutinesRoom.execute returns, so Kotlin callers see it as a suspend function with the typed
 * result.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
   /**
    * Single database handle shared by every query, transaction and adapter below; all statements
    * and the invalidation tracker come from it.
    */
   public final RoomDatabase __db;
   /**
    * Reused for insertSchedule and insertAll so the INSERT statement text and its binding logic
    * are written once.
    */
   public final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;
   /**
    * Used only by update; its bind fills 35 slots, the last one being the id for the WHERE clause.
    */
   public final EntityDeletionOrUpdateAdapter<Schedule> __updateAdapterOfSchedule;
   /**
    * Shared statement acquired and released by deleteById on each call instead of compiling a new
    * DELETE each time.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteById;
   /**
    * Same reuse pattern as the id delete, but keyed on groupId, so one call can remove many rows.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

   /**
    * All adapters and shared statements capture the same database, so they join whatever
    * transaction the calling method opens on it.
    */
   public ScheduleDaoImpl(RoomDatabase __db) {
      // Created and discarded; has no effect.
      new AtomicBoolean(false);
      this.__db = __db;
      // The bind below writes 34 values in the same order as the column list in createQuery;
      // adding or moving a column means changing both together.
      this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL before insertion, so a new Schedule with id
            // 0 does not land on a literal row 0. OR REPLACE means an insert whose id matches an
            // existing row replaces that row instead of failing.
            return "INSERT OR REPLACE INTO `Schedules` (`id`,`groupId`,`reminderText`,`reminderColor`,`reminderMode`,`isActive`,`showNotification`,`otherData`,`soundName`,`soundPath`,`soundRepeat`,`playSoundFirst`,`vibrationPattern`,`ttsEnabled`,`ttsText`,`ttsLang`,`ttsVoice`,`repeatMode`,`hour`,`minute`,`dayOfMonth`,`monthOfYear`,`year`,`repeatMon`,`repeatTue`,`repeatWed`,`repeatThu`,`repeatFri`,`repeatSat`,`repeatSun`,`alarmImagePicture`,`createdDate`,`actionType`,`simpleText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Schedule value) {
            // Slot 1 receives the raw id; the nullif in the SQL, not this code, is what treats 0
            // as absent.
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getGroupId());
            // Nullable text columns bind SQL NULL rather than an empty string, and the readers
            // below check isNull before getString, so null survives a round trip.
            if (value.getReminderText() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getReminderText());
            }

            if (value.getReminderColor() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getReminderColor());
            }

            stmt.bindLong(5, (long)value.getReminderMode());
            // Booleans are stored as 1 or 0; readers treat any nonzero value as true, so a stored
            // 2 would also read back as true.
            stmt.bindLong(6, value.isActive() ? 1L : 0L);
            stmt.bindLong(7, value.getShowNotification() ? 1L : 0L);
            if (value.getOtherData() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getOtherData());
            }

            if (value.getSoundName() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getSoundName());
            }

            if (value.getSoundPath() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getSoundPath());
            }

            stmt.bindLong(11, (long)value.getSoundRepeat());
            stmt.bindLong(12, value.getPlaySoundFirst() ? 1L : 0L);
            stmt.bindLong(13, (long)value.getVibrationPattern());
            stmt.bindLong(14, value.getTtsEnabled() ? 1L : 0L);
            if (value.getTtsText() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getTtsText());
            }

            if (value.getTtsLang() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getTtsLang());
            }

            if (value.getTtsVoice() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getTtsVoice());
            }

            stmt.bindLong(18, (long)value.getRepeatMode());
            stmt.bindLong(19, (long)value.getHour());
            stmt.bindLong(20, (long)value.getMinute());
            stmt.bindLong(21, (long)value.getDayOfMonth());
            stmt.bindLong(22, (long)value.getMonthOfYear());
            stmt.bindLong(23, (long)value.getYear());
            stmt.bindLong(24, value.getRepeatMon() ? 1L : 0L);
            stmt.bindLong(25, value.getRepeatTue() ? 1L : 0L);
            stmt.bindLong(26, value.getRepeatWed() ? 1L : 0L);
            stmt.bindLong(27, value.getRepeatThu() ? 1L : 0L);
            stmt.bindLong(28, value.getRepeatFri() ? 1L : 0L);
            stmt.bindLong(29, value.getRepeatSat() ? 1L : 0L);
            stmt.bindLong(30, value.getRepeatSun() ? 1L : 0L);
            if (value.getAlarmImagePicture() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, value.getAlarmImagePicture());
            }

            // createdDate is bound as a full long, unlike the int-valued fields cast up from int,
            // so it keeps values outside int range.
            stmt.bindLong(32, value.getCreatedDate());
            stmt.bindLong(33, (long)value.getActionType());
            if (value.getSimpleText() == null) {
               stmt.bindNull(34);
            } else {
               stmt.bindString(34, value.getSimpleText());
            }

         }
      };
      // Mirrors the insertion adapter column for column, then adds the id a second time as slot 35
      // for the WHERE clause.
      this.__updateAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation fail the statement with an exception; the id
            // also appears in SET, so a row is matched and rewritten with the same id it already
            // has.
            return "UPDATE OR ABORT `Schedules` SET `id` = ?,`groupId` = ?,`reminderText` = ?,`reminderColor` = ?,`reminderMode` = ?,`isActive` = ?,`showNotification` = ?,`otherData` = ?,`soundName` = ?,`soundPath` = ?,`soundRepeat` = ?,`playSoundFirst` = ?,`vibrationPattern` = ?,`ttsEnabled` = ?,`ttsText` = ?,`ttsLang` = ?,`ttsVoice` = ?,`repeatMode` = ?,`hour` = ?,`minute` = ?,`dayOfMonth` = ?,`monthOfYear` = ?,`year` = ?,`repeatMon` = ?,`repeatTue` = ?,`repeatWed` = ?,`repeatThu` = ?,`repeatFri` = ?,`repeatSat` = ?,`repeatSun` = ?,`alarmImagePicture` = ?,`createdDate` = ?,`actionType` = ?,`simpleText` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Schedule value) {
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getGroupId());
            if (value.getReminderText() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getReminderText());
            }

            if (value.getReminderColor() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getReminderColor());
            }

            stmt.bindLong(5, (long)value.getReminderMode());
            stmt.bindLong(6, value.isActive() ? 1L : 0L);
            stmt.bindLong(7, value.getShowNotification() ? 1L : 0L);
            if (value.getOtherData() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getOtherData());
            }

            if (value.getSoundName() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getSoundName());
            }

            if (value.getSoundPath() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getSoundPath());
            }

            stmt.bindLong(11, (long)value.getSoundRepeat());
            stmt.bindLong(12, value.getPlaySoundFirst() ? 1L : 0L);
            stmt.bindLong(13, (long)value.getVibrationPattern());
            stmt.bindLong(14, value.getTtsEnabled() ? 1L : 0L);
            if (value.getTtsText() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getTtsText());
            }

            if (value.getTtsLang() == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.getTtsLang());
            }

            if (value.getTtsVoice() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getTtsVoice());
            }

            stmt.bindLong(18, (long)value.getRepeatMode());
            stmt.bindLong(19, (long)value.getHour());
            stmt.bindLong(20, (long)value.getMinute());
            stmt.bindLong(21, (long)value.getDayOfMonth());
            stmt.bindLong(22, (long)value.getMonthOfYear());
            stmt.bindLong(23, (long)value.getYear());
            stmt.bindLong(24, value.getRepeatMon() ? 1L : 0L);
            stmt.bindLong(25, value.getRepeatTue() ? 1L : 0L);
            stmt.bindLong(26, value.getRepeatWed() ? 1L : 0L);
            stmt.bindLong(27, value.getRepeatThu() ? 1L : 0L);
            stmt.bindLong(28, value.getRepeatFri() ? 1L : 0L);
            stmt.bindLong(29, value.getRepeatSat() ? 1L : 0L);
            stmt.bindLong(30, value.getRepeatSun() ? 1L : 0L);
            if (value.getAlarmImagePicture() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, value.getAlarmImagePicture());
            }

            stmt.bindLong(32, value.getCreatedDate());
            stmt.bindLong(33, (long)value.getActionType());
            if (value.getSimpleText() == null) {
               stmt.bindNull(34);
            } else {
               stmt.bindString(34, value.getSimpleText());
            }

            // Slot 35 feeds WHERE `id` = ?, so the row updated is the one whose id equals the
            // Schedule's current id; if none matches, nothing changes.
            stmt.bindLong(35, (long)value.getId());
         }
      };
      // The query text is fixed here, and acquire hands back a compiled statement that callers
      // must release after use.
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM Schedules WHERE id=?";
         }
      };
      // Removes every row with the given groupId in one statement; a groupId with no rows deletes
      // nothing without error.
      this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM Schedules WHERE groupId=?";
         }
      };
   }

   /**
    * Rows come out sorted by hour, highest first; rows with equal hour have no stated order
    * because minute is not part of ORDER BY.
    */
   @Override
   public PagingSource<Integer, Schedule> getSchedulesPaged(int groupId) {
      String _sql = "SELECT * FROM Schedules WHERE groupId =? ORDER BY hour DESC";
      // The statement is acquired once per call and handed to the cursor mapper, which then owns
      // it for the life of the paging source.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)groupId);
      // The factory exists only to build one DataSource, which is created immediately below and
      // wrapped, not kept for later reuse.
      DataSource.Factory<Integer, Schedule> _factory = new DataSource.Factory<Integer, Schedule>() {
         @Override
         public DataSource<Integer, Schedule> create() {
            // Passes the outer DAO's database handle, the bound statement and the table name
            // Schedules to ScheduleCursorMapper, which turns rows into Schedule objects.
            return new ScheduleCursorMapper(this, ScheduleDaoImpl.this.__db, _statement, false, false, new String[]{"Schedules"});
         }
      };
      // Page loads run on the IO dispatcher so cursor work stays off the caller's thread.
      CoroutineDispatcher _dispatcher = Dispatchers.getIO();
      return new LegacyPagingSource<>(_dispatcher, _factory.create());
   }

   /**
    * Matches groupId against every value in ids and returns all matching rows in the order the
    * database yields them, since the query has no ORDER BY.
    */
   @Override
   public Object getSchedulesByGroupIds(final List<Integer> ids, Continuation<? super List<Schedule>> $completion) {
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT * FROM Schedules where groupId IN (");
      int _inputSize = ids.size();
      // One placeholder per list element is appended, so for ids [3, 7] the SQL becomes "where
      // groupId IN (?,?)" and the argument count is 2.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      // Binding starts at position 1 and advances once per element, keeping each value aligned
      // with its placeholder; for [3, 7], 3 goes to slot 1 and 7 to slot 2.
      for(Integer _item : ids) {
         // A null element binds SQL NULL, which never equals any groupId under IN, so it adds no
         // rows.
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, (long)_item);
         }

         ++_argIndex;
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // Runs the read off the caller's thread and resumes the continuation with the list; false
      // means no transaction is opened around it.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Schedule>>() {
         @Override
         public List<Schedule> call() throws Exception {
            // Column indexes are looked up by name after the query runs, so the SELECT * column
            // order does not need to match the constructor order.
            Cursor _cursor = DBUtil.query(ScheduleDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            List _schedules;
            try {
               // getColumnIndexOrThrow fails at once if the table lacks any of these columns,
               // rather than reading a wrong index later.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
               int _cursorIndexOfReminderText = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderText");
               int _cursorIndexOfReminderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderColor");
               int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
               int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
               int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
               int _cursorIndexOfOtherData = CursorUtil.getColumnIndexOrThrow(_cursor, "otherData");
               int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
               int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
               int _cursorIndexOfSoundRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "soundRepeat");
               int _cursorIndexOfPlaySoundFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "playSoundFirst");
               int _cursorIndexOfVibrationPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrationPattern");
               int _cursorIndexOfTtsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsEnabled");
               int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsText");
               int _cursorIndexOfTtsLang = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsLang");
               int _cursorIndexOfTtsVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsVoice");
               int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
               int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
               int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
               int _cursorIndexOfDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfMonth");
               int _cursorIndexOfMonthOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "monthOfYear");
               int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
               int _cursorIndexOfRepeatMon = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMon");
               int _cursorIndexOfRepeatTue = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTue");
               int _cursorIndexOfRepeatWed = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatWed");
               int _cursorIndexOfRepeatThu = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatThu");
               int _cursorIndexOfRepeatFri = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatFri");
               int _cursorIndexOfRepeatSat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSat");
               int _cursorIndexOfRepeatSun = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSun");
               int _cursorIndexOfAlarmImagePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmImagePicture");
               int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
               int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
               int _cursorIndexOfSimpleText = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleText");
               // The list is pre-sized with the row count; an empty result gives an empty list,
               // never null.
               List _result = new ArrayList(_cursor.getCount());

               while(true) {
                  if (!_cursor.moveToNext()) {
                     _schedules = _result;
                     break;
                  }

                  // Constructor arguments follow the same 34-column order as the adapters;
                  // nullable strings use isNull checks and integer flags become booleans via != 0.
                  Schedule _item = new Schedule(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfGroupId), _cursor.isNull(_cursorIndexOfReminderText) ? null : _cursor.getString(_cursorIndexOfReminderText), _cursor.isNull(_cursorIndexOfReminderColor) ? null : _cursor.getString(_cursorIndexOfReminderColor), _cursor.getInt(_cursorIndexOfReminderMode), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.getInt(_cursorIndexOfShowNotification) != 0, _cursor.isNull(_cursorIndexOfOtherData) ? null : _cursor.getString(_cursorIndexOfOtherData), _cursor.isNull(_cursorIndexOfSoundName) ? null : _cursor.getString(_cursorIndexOfSoundName), _cursor.isNull(_cursorIndexOfSoundPath) ? null : _cursor.getString(_cursorIndexOfSoundPath), _cursor.getInt(_cursorIndexOfSoundRepeat), _cursor.getInt(_cursorIndexOfPlaySoundFirst) != 0, _cursor.getInt(_cursorIndexOfVibrationPattern), _cursor.getInt(_cursorIndexOfTtsEnabled) != 0, _cursor.isNull(_cursorIndexOfTtsText) ? null : _cursor.getString(_cursorIndexOfTtsText), _cursor.isNull(_cursorIndexOfTtsLang) ? null : _cursor.getString(_cursorIndexOfTtsLang), _cursor.isNull(_cursorIndexOfTtsVoice) ? null : _cursor.getString(_cursorIndexOfTtsVoice), _cursor.getInt(_cursorIndexOfRepeatMode), _cursor.getInt(_cursorIndexOfHour), _cursor.getInt(_cursorIndexOfMinute), _cursor.getInt(_cursorIndexOfDayOfMonth), _cursor.getInt(_cursorIndexOfMonthOfYear), _cursor.getInt(_cursorIndexOfYear), _cursor.getInt(_cursorIndexOfRepeatMon) != 0, _cursor.getInt(_cursorIndexOfRepeatTue) != 0, _cursor.getInt(_cursorIndexOfRepeatWed) != 0, _cursor.getInt(_cursorIndexOfRepeatThu) != 0, _cursor.getInt(_cursorIndexOfRepeatFri) != 0, _cursor.getInt(_cursorIndexOfRepeatSat) != 0, _cursor.getInt(_cursorIndexOfRepeatSun) != 0, _cursor.isNull(_cursorIndexOfAlarmImagePicture) ? null : _cursor.getString(_cursorIndexOfAlarmImagePicture), _cursor.getLong(_cursorIndexOfCreatedDate), _cursor.getInt(_cursorIndexOfActionType), _cursor.isNull(_cursorIndexOfSimpleText) ? null : _cursor.getString(_cursorIndexOfSimpleText));
                  _result.add(_item);
               }
            } finally {
               // Cursor and statement are freed in finally, so they are released even when mapping
               // a row throws.
               _cursor.close();
               _statement.release();
            }

            return _schedules;
         }
      }, $completion);
   }

   /**
    * Returns a LiveData of how many rows share the given groupId, rerun each time Schedules
    * changes while the LiveData is observed.
    */
   @Override
   public LiveData<Integer> getCountLive(int groupId) {
      String _sql = "SELECT COUNT(*) FROM Schedules WHERE groupId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)groupId);
      // The table list tells the invalidation tracker which table's changes should rerun call();
      // false means the query is not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"Schedules"}, false, new Callable<Integer>() {
         // The statement is kept alive between reruns because call() may run many times; it is
         // released only when this Callable object is finalized.
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public Integer call() throws Exception {
            // Only the cursor is closed after each run; the bound statement stays available for
            // the next invalidation.
            Cursor _cursor = DBUtil.query(ScheduleDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer _count;
            try {
               Integer _result;
               // Reads column 0 of the first row, since COUNT(*) yields a single row with a single
               // value.
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getInt(0);
                  }
               } else {
                  _result = null;
               }

               _count = _result;
            } finally {
               _cursor.close();
            }

            return _count;
         }
      });
   }

   /**
    * Looks up one row by id and resumes with a Schedule, or with null when no row has that id.
    */
   @Override
   public Object getScheduleById(int id, Continuation<? super Schedule> $completion) {
      String _sql = "SELECT * FROM Schedules WHERE id=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)id);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // Same non-transactional background read as the group lookup; the cancellation signal is
      // given to CoroutinesRoom.execute, not to the query itself.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Schedule>() {
         @Override
         public Schedule call() throws Exception {
            Cursor _cursor = DBUtil.query(ScheduleDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Schedule _schedule;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
               int _cursorIndexOfReminderText = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderText");
               int _cursorIndexOfReminderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderColor");
               int _cursorIndexOfReminderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderMode");
               int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
               int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
               int _cursorIndexOfOtherData = CursorUtil.getColumnIndexOrThrow(_cursor, "otherData");
               int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
               int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
               int _cursorIndexOfSoundRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "soundRepeat");
               int _cursorIndexOfPlaySoundFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "playSoundFirst");
               int _cursorIndexOfVibrationPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrationPattern");
               int _cursorIndexOfTtsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsEnabled");
               int _cursorIndexOfTtsText = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsText");
               int _cursorIndexOfTtsLang = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsLang");
               int _cursorIndexOfTtsVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsVoice");
               int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
               int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
               int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
               int _cursorIndexOfDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfMonth");
               int _cursorIndexOfMonthOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "monthOfYear");
               int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
               int _cursorIndexOfRepeatMon = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMon");
               int _cursorIndexOfRepeatTue = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTue");
               int _cursorIndexOfRepeatWed = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatWed");
               int _cursorIndexOfRepeatThu = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatThu");
               int _cursorIndexOfRepeatFri = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatFri");
               int _cursorIndexOfRepeatSat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSat");
               int _cursorIndexOfRepeatSun = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSun");
               int _cursorIndexOfAlarmImagePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmImagePicture");
               int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
               int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
               int _cursorIndexOfSimpleText = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleText");
               Schedule _result;
               // Only the first row is read; if the cursor has no rows the result is null.
               if (_cursor.moveToFirst()) {
                  _result = new Schedule(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfGroupId), _cursor.isNull(_cursorIndexOfReminderText) ? null : _cursor.getString(_cursorIndexOfReminderText), _cursor.isNull(_cursorIndexOfReminderColor) ? null : _cursor.getString(_cursorIndexOfReminderColor), _cursor.getInt(_cursorIndexOfReminderMode), _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.getInt(_cursorIndexOfShowNotification) != 0, _cursor.isNull(_cursorIndexOfOtherData) ? null : _cursor.getString(_cursorIndexOfOtherData), _cursor.isNull(_cursorIndexOfSoundName) ? null : _cursor.getString(_cursorIndexOfSoundName), _cursor.isNull(_cursorIndexOfSoundPath) ? null : _cursor.getString(_cursorIndexOfSoundPath), _cursor.getInt(_cursorIndexOfSoundRepeat), _cursor.getInt(_cursorIndexOfPlaySoundFirst) != 0, _cursor.getInt(_cursorIndexOfVibrationPattern), _cursor.getInt(_cursorIndexOfTtsEnabled) != 0, _cursor.isNull(_cursorIndexOfTtsText) ? null : _cursor.getString(_cursorIndexOfTtsText), _cursor.isNull(_cursorIndexOfTtsLang) ? null : _cursor.getString(_cursorIndexOfTtsLang), _cursor.isNull(_cursorIndexOfTtsVoice) ? null : _cursor.getString(_cursorIndexOfTtsVoice), _cursor.getInt(_cursorIndexOfRepeatMode), _cursor.getInt(_cursorIndexOfHour), _cursor.getInt(_cursorIndexOfMinute), _cursor.getInt(_cursorIndexOfDayOfMonth), _cursor.getInt(_cursorIndexOfMonthOfYear), _cursor.getInt(_cursorIndexOfYear), _cursor.getInt(_cursorIndexOfRepeatMon) != 0, _cursor.getInt(_cursorIndexOfRepeatTue) != 0, _cursor.getInt(_cursorIndexOfRepeatWed) != 0, _cursor.getInt(_cursorIndexOfRepeatThu) != 0, _cursor.getInt(_cursorIndexOfRepeatFri) != 0, _cursor.getInt(_cursorIndexOfRepeatSat) != 0, _cursor.getInt(_cursorIndexOfRepeatSun) != 0, _cursor.isNull(_cursorIndexOfAlarmImagePicture) ? null : _cursor.getString(_cursorIndexOfAlarmImagePicture), _cursor.getLong(_cursorIndexOfCreatedDate), _cursor.getInt(_cursorIndexOfActionType), _cursor.isNull(_cursorIndexOfSimpleText) ? null : _cursor.getString(_cursorIndexOfSimpleText));
               } else {
                  _result = null;
               }

               _schedule = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _schedule;
         }
      }, $completion);
   }

   /**
    * Counts rows whose groupId is in ids and whose isActive is 1, so inactive schedules in those
    * groups are left out.
    */
   @Override
   public Object countByIds(final List<Integer> ids, Continuation<? super Integer> $completion) {
      StringBuilder _stringBuilder = new StringBuilder();
      // Placeholders are built the same way as in getSchedulesByGroupIds; for ids [2, 5, 9] the
      // clause becomes "IN (?,?,?) AND isActive == 1".
      _stringBuilder.append("SELECT COUNT(*) FROM Schedules WHERE groupId IN (");
      int _inputSize = ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      // isActive is stored as 1 or 0 by the adapters, so comparing to 1 selects rows saved with
      // isActive true.
      _stringBuilder.append(") AND isActive == 1");
      String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      // Each id is bound to its matching placeholder in list order; a null element binds NULL and
      // matches nothing.
      for(Integer _item : ids) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, (long)_item);
         }

         ++_argIndex;
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            // Unlike getCountLive, this statement is used once, so it is released in the same
            // finally block as the cursor.
            Cursor _cursor = DBUtil.query(ScheduleDaoImpl.this.__db, _statement, false, (CancellationSignal)null);

            Integer _count;
            try {
               Integer _result;
               // One row with one column holds the count; the value is boxed as an Integer for the
               // continuation.
               if (_cursor.moveToFirst()) {
                  if (_cursor.isNull(0)) {
                     _result = null;
                  } else {
                     _result = _cursor.getInt(0);
                  }
               } else {
                  _result = null;
               }

               _count = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _count;
         }
      }, $completion);
   }

   /**
    * Removes every schedule in a group inside a write transaction and resumes with Unit when done.
    */
   @Override
   public Object deleteByGroupId(int groupId, Continuation<? super Unit> $completion) {
      // true makes CoroutinesRoom.execute treat this as a write, separate from the false passed by
      // the reads.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The statement is acquired before the transaction starts, and groupId is bound to its
            // only placeholder.
            SupportSQLiteStatement _stmt = ScheduleDaoImpl.this.__preparedStmtOfDeleteByGroupId.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (long)groupId);
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            ScheduleDaoImpl.this.__db.beginTransaction();

            try {
               // The number of rows removed is discarded; callers cannot tell from the result
               // whether anything was deleted.
               _stmt.executeUpdateDelete();
               ScheduleDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Ending the transaction comes before handing the statement back, so the statement
               // is returned only after the write is committed or rolled back.
               ScheduleDaoImpl.this.__db.endTransaction();
               ScheduleDaoImpl.this.__preparedStmtOfDeleteByGroupId.release(_stmt);
            }
         }

      }, $completion);
   }

   /**
    * Inserts one Schedule and resumes with the row id SQLite assigns to the inserted row.
    */
   @Override
   public Object insertSchedule(Schedule schedules, Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            ScheduleDaoImpl.this.__db.beginTransaction();

            Long _insertedId;
            try {
               // With the nullif in the insert, a Schedule with id 0 gets a database-chosen id,
               // and that id is what comes back; a nonzero id that already exists replaces that
               // row.
               long _result = ScheduleDaoImpl.this.__insertionAdapterOfSchedule.insertAndReturnId(schedules);
               _insertedId = _result;
               ScheduleDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               ScheduleDaoImpl.this.__db.endTransaction();
            }

            // Assigned only when the insert succeeds; on failure the exception leaves call()
            // before this return.
            return _insertedId;
         }

      }, $completion);
   }

   /**
    * Deletes the row whose id matches, using the same acquire, bind, transaction and release order
    * as deleteByGroupId.
    */
   @Override
   public Object deleteById(int id, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Shared statement is taken from the pool per call; releasing it in finally lets the
            // next call reuse it.
            SupportSQLiteStatement _stmt = ScheduleDaoImpl.this.__preparedStmtOfDeleteById.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (long)id);
            ScheduleDaoImpl.this.__db.beginTransaction();

            try {
               _stmt.executeUpdateDelete();
               ScheduleDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ScheduleDaoImpl.this.__db.endTransaction();
               ScheduleDaoImpl.this.__preparedStmtOfDeleteById.release(_stmt);
            }
         }

      }, $completion);
   }

   /**
    * Inserts every Schedule in the list inside one transaction, so either all of them are written
    * or, if any insert throws, none are.
    */
   @Override
   public Object insertAll(List<Schedule> schedules, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ScheduleDaoImpl.this.__db.beginTransaction();

            try {
               // Each element goes through the same INSERT OR REPLACE binding, so duplicate ids
               // within the list leave only the last one with that id.
               ScheduleDaoImpl.this.__insertionAdapterOfSchedule.insert(schedules);
               ScheduleDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ScheduleDaoImpl.this.__db.endTransaction();
            }
         }

      }, $completion);
   }

   /**
    * Rewrites all columns of the row whose id matches the given Schedule, inside a write
    * transaction.
    */
   @Override
   public Object update(Schedule schedule, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Wrapping the single UPDATE in a transaction means an OR ABORT failure is rolled back
            // before the exception reaches the caller.
            ScheduleDaoImpl.this.__db.beginTransaction();

            try {
               // handle binds the Schedule's fields and runs the UPDATE; a Schedule whose id has
               // no row leaves the table unchanged.
               ScheduleDaoImpl.this.__updateAdapterOfSchedule.handle(schedule);
               ScheduleDaoImpl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Runs on both success and failure, committing only when setTransactionSuccessful
               // was reached.
               ScheduleDaoImpl.this.__db.endTransaction();
            }
         }

      }, $completion);
   }
}
