/*
 * Reads and writes rows of the device table for callers of the ActivityDao interface. The
 * constructor builds one insert adapter and three shared UPDATE statements over the given
 * RoomDatabase. Most methods wrap their SQL in a Callable that CoroutinesRoom.execute runs for
 * suspending callers. updateStatus instead runs on the calling thread, and observeActivity wraps
 * its SELECT in CoroutinesRoom.createFlow. getLatestActivity and observeActivity turn cursor rows
 * into DeviceEntity with the same column-by-column mapping, and updateActivity and updateStatus
 * set sync_server to 0 and 1 respectively.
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

import app.db.entity.DeviceEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps the `device` table to DeviceEntity. Each write runs between __db.beginTransaction() and
 * __db.endTransaction(), and endTransaction() sits in a finally so it runs even when the statement throws.
 */
public final class DeviceDaoImpl implements ActivityDao {
  /**
   * Database that every adapter, statement and transaction in this class is built on and shared by
   * all methods.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertActivity; binds DeviceEntity fields to the seven placeholders of its INSERT
   * OR REPLACE.
   */
  public final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfActivityEntity;

  /**
   * Statement behind updateStatus; acquire() hands it out and release() returns it for reuse, and
   * a caller that asks while it is out gets a newly compiled one.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Statement behind updateActivity, handed out and returned the same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateActivity;

  /**
   * Statement behind updateName, handed out and returned the same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DeviceEntity entity) {
        // Indices 1 to 7 follow the column list in createQuery, so reordering only one side would
        // write fields into the wrong columns.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.deviceId);
        // Booleans are stored as integers, for example receiveNotifications = true binds 1 and
        // false binds 0.
        statement.bindLong(3, entity.receiveNotifications ? 1L : 0L);
        // Nullable strings are bound through bindNull() instead of bindString(), so the column gets SQL NULL
        // rather than a text value.
        if (entity.phoneUuid == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phoneUuid);
        }
        if (entity.sku == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.sku);
        }
        if (entity.fcmToken == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.fcmToken);
        }
        // sync_server is written the same way, and the read side turns any nonzero value back into
        // true.
        statement.bindLong(7, entity.syncServer ? 1L : 0L);
      }

      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing constraint is deleted
        // first, so an existing id takes the new values.
        return "INSERT OR REPLACE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores the new fcm_token and sets sync_server to 1 in one statement; placeholder 1 is
        // the token and 2 the id.
        final String _query = "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writing device_id or receive_notifications also puts sync_server back to 0, the opposite
        // of what updateStatus does.
        final String _query = "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
        return _query;
      }
    };
    // Unused flags that are created and dropped right away
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only phone_uuid and sku and leaves sync_server as it was.
        final String _query = "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertActivity(final DeviceEntity entity, final Continuation<? super Unit> continuation) {
    // The true flag tells Room the callable runs a transaction; the suspending caller resumes with
    // Unit once the insert has committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivityEntity.insert(entity);
          // Skipped when insert() throws, so endTransaction() rolls the insert back instead of
          // committing it.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLatestActivity(final Continuation<? super DeviceEntity> continuation) {
    // Always reads the row whose id is 1, whatever ids exist; nothing is bound, hence 0 arguments
    // in acquire().
    final String _sql = "SELECT * FROM device WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping does not depend on the column order of
          // SELECT *, and a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfReceiveNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_notifications");
          final int _cursorIndexOfPhoneUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_uuid");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcm_token");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final DeviceEntity _result;
          // Only the first row is mapped; an empty result gives null, so the suspending caller has
          // to accept a null DeviceEntity.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final boolean _tmpReceiveNotifications;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReceiveNotifications);
            // Any nonzero integer reads as true, matching the 1 or 0 the insert adapter writes.
            _tmpReceiveNotifications = _tmp != 0;
            final String _tmpPhoneUuid;
            // A SQL NULL becomes a null field here, the mirror of bindNull() on the write side.
            if (_cursor.isNull(_cursorIndexOfPhoneUuid)) {
              _tmpPhoneUuid = null;
            } else {
              _tmpPhoneUuid = _cursor.getString(_cursorIndexOfPhoneUuid);
            }
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpFcmToken;
            if (_cursor.isNull(_cursorIndexOfFcmToken)) {
              _tmpFcmToken = null;
            } else {
              _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
            }
            final boolean _tmpSyncServer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncServer);
            _tmpSyncServer = _tmp_1 != 0;
            _result = new DeviceEntity(_tmpId,_tmpDeviceId,_tmpReceiveNotifications,_tmpPhoneUuid,_tmpSku,_tmpFcmToken,_tmpSyncServer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and query are both released after this single use, while observeActivity keeps
          // its query alive for re-runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void updateStatus(final String token, final long id) {
    // Unlike the other methods this one blocks instead of suspending, so it checks that it is off
    // the main thread and runs on the caller's own thread.
    __db.assertNotMainThread();
    // The prepared statement is taken from __preparedStmtOfUpdateStatus and is always handed back
    // through release() in the finally, including on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, token);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no matching row changes nothing, and the affected-row count is dropped, so the
      // caller cannot tell.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public Object updateActivity(final Long deviceId, final Boolean receivesNotifications, final long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivity.acquire();
        int _argIndex = 1;
        // A null deviceId writes SQL NULL into device_id.
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, deviceId);
        }
        _argIndex = 2;
        final Integer _tmp;
        if (receivesNotifications == null) {
          _tmp = null;
        } else {
          // A Boolean is turned into 1 or 0, or stays null. For example, receivesNotifications = false binds 0, and
          // receivesNotifications = null binds NULL.
          _tmp = receivesNotifications ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        // id is a primitive long, so unlike the two arguments before it, it can never bind NULL.
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateActivity.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateName(final String phoneUuid, final String sku, final long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        // Either string may be null and then clears its column to SQL NULL instead of keeping the
        // old value.
        if (phoneUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, phoneUuid);
        }
        _argIndex = 2;
        if (sku == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sku);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<DeviceEntity> observeActivity(final long id) {
    // Unlike getLatestActivity the id comes from the argument; it is bound once here and reused on
    // every re-run of the flow.
    final String _sql = "SELECT * FROM device WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room re-runs the callable each time the device table is reported changed, whichever row was
    // written, and emits the new result; false means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"device"}, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfReceiveNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_notifications");
          final int _cursorIndexOfPhoneUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_uuid");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcm_token");
          final int _cursorIndexOfSyncServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_server");
          final DeviceEntity _result;
          // A missing row is emitted as null and does not end the flow.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final boolean _tmpReceiveNotifications;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfReceiveNotifications);
            _tmpReceiveNotifications = _tmp != 0;
            final String _tmpPhoneUuid;
            if (_cursor.isNull(_cursorIndexOfPhoneUuid)) {
              _tmpPhoneUuid = null;
            } else {
              _tmpPhoneUuid = _cursor.getString(_cursorIndexOfPhoneUuid);
            }
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpFcmToken;
            if (_cursor.isNull(_cursorIndexOfFcmToken)) {
              _tmpFcmToken = null;
            } else {
              _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
            }
            final boolean _tmpSyncServer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncServer);
            _tmpSyncServer = _tmp_1 != 0;
            _result = new DeviceEntity(_tmpId,_tmpDeviceId,_tmpReceiveNotifications,_tmpPhoneUuid,_tmpSku,_tmpFcmToken,_tmpSyncServer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the next emission executes the same
          // query again.
          _cursor.close();
        }
      }

      // The query is released only when the garbage collector finalizes this callable, not when
      // collection of the flow stops.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
