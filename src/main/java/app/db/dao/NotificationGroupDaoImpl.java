/*
 * Reads and writes rows of the NotificationGroupEntity table as NotificationGroupRow objects for
 * the NotificationGroupDao interface. The constructor prepares an INSERT OR IGNORE adapter and
 * three shared statements: one sets isChecked to 1, one sets it to 0, and one deletes every row.
 * Each write is a suspending call through CoroutinesRoom.execute that acquires its statement, runs
 * it in a transaction and releases it. Reads map cursor rows column by column: getAllSections and
 * getSection run once, and observeSections is a Flow over the whole table.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.entity.NotificationGroupRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps the NotificationGroupEntity table to NotificationGroupRow, with isChecked stored as 1 or 0. Writes
 * follow the same assertNotSuspendingTransaction(), beginTransaction(), setTransactionSuccessful()
 * and finally endTransaction() order as the device DAO.
 */
public final class NotificationGroupDaoImpl implements NotificationGroupDao {
  /**
   * Database shared by the adapter, the three statements and every transaction below.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertAll; binds the four placeholders of its INSERT OR IGNORE.
   */
  public final EntityInsertionAdapter<NotificationGroupRow> __insertionAdapterOfNotificationGroupEntity;

  /**
   * Reached through deleteSection, which therefore sets isChecked to 1 and removes no row.
   */
  public final SharedSQLiteStatement __preparedStmtOfCheckNotificationGroup;

  /**
   * Reached through removeSection, which sets isChecked to 0 and also removes no row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUnCheckNotificationGroup;

  /**
   * Reached through deleteAll, which empties the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationGroupDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Unused flag that is created and dropped right away
    new AtomicBoolean(false);
    this.__insertionAdapterOfNotificationGroupEntity = new EntityInsertionAdapter<NotificationGroupRow>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NotificationGroupRow entity) {
        // Positions 1 to 4 follow the column list in createQuery; name may bind NULL, and checked
        // is stored as 1 or 0.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        statement.bindLong(3, entity.checked ? 1L : 0L);
        statement.bindLong(4, entity.orgId);
      }

      @Override
      public String createQuery() {
        // OR IGNORE skips any row that would violate a table constraint and leaves the existing
        // row as it was, unlike the OR REPLACE used for the device table.
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
      }
    };
    // Unused flag that is created and dropped right away
    new AtomicBoolean(false);
    this.__preparedStmtOfCheckNotificationGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnCheckNotificationGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationGroupEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends NotificationGroupRow> groupEntities,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Returns one id per input row in input order, and a row skipped by OR IGNORE gives -1;
          // for example two rows where the first clashes give -1 and then the new rowid, and an
          // empty list inserts nothing and returns an empty list.
          final List<Long> _result = __insertionAdapterOfNotificationGroupEntity.insertAndReturnIdsList(groupEntities);
          // If any insert throws, this is skipped and endTransaction() rolls back the whole batch,
          // so no partial list is kept.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSection(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the set-to-1 statement, so the row stays in the table and only its isChecked
        // becomes 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCheckNotificationGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // An id with no row changes nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCheckNotificationGroup.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSections(final Continuation<? super List<NotificationGroupRow>> continuation) {
    final String _sql = "SELECT * FROM NotificationGroupEntity";
    // No placeholders, so the query takes 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationGroupRow>>() {
      @Override
      public List<NotificationGroupRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
          // Sized from getCount(); an empty table gives an empty list, never null.
          final List<NotificationGroupRow> _result = new ArrayList<NotificationGroupRow>(_cursor.getCount());
          // The cursor starts before the first row, so each row is visited once, in whatever order
          // SQLite returns, since the query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final NotificationGroupRow _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            // Any nonzero isChecked reads as true.
            _tmpChecked = _tmp != 0;
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item = new NotificationGroupRow(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSection(final long id, final Continuation<? super NotificationGroupRow> continuation) {
    // The id is bound before the callable runs, so the callable only executes the prepared query.
    final String _sql = "SELECT * FROM NotificationGroupEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotificationGroupRow>() {
      @Override
      public NotificationGroupRow call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
          final NotificationGroupRow _result;
          // Only the first matching row is mapped; no match returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result = new NotificationGroupRow(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released after this single use, while observeSections keeps its query until
          // finalize().
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<NotificationGroupRow>> observeSections() {
    final String _sql = "SELECT * FROM NotificationGroupEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the query whenever NotificationGroupEntity is reported changed, including after
    // insertAll, deleteSection, removeSection and deleteAll here, and emits the whole new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"NotificationGroupEntity"}, new Callable<List<NotificationGroupRow>>() {
      @Override
      public List<NotificationGroupRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
          final List<NotificationGroupRow> _result = new ArrayList<NotificationGroupRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationGroupRow _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item = new NotificationGroupRow(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because later emissions execute the same query
          // again.
          _cursor.close();
        }
      }

      // Releases the query once the garbage collector finalizes this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object removeSection(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the set-to-0 statement, so the row itself is kept.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnCheckNotificationGroup.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUnCheckNotificationGroup.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing to bind; every row is removed, and a running observeSections then emits an empty
        // list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
