package app.db.dao;

import a1.c0_2;
import a1.h0_2;
import a1.k0_2;
import a1.k_2;
import a1.o_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.entity.FormRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import nk.l_2;

/**
 * Maps the NotificationGroupEntity table to FormRecord, with isChecked stored as 1 or 0. Writes
 * follow the same a(), g(), l() and finally h() order as the device DAO.
 */
public final class NotificationGroupDaoImpl implements SectionDao {
  public final c0_2 __db;

  public final o_2<FormRecord> __insertionAdapterOfNotificationGroupEntity;

  public final k0_2 __preparedStmtOfCheckNotificationGroup;

  public final k0_2 __preparedStmtOfUnCheckNotificationGroup;

  public final k0_2 __preparedStmtOfDeleteAll;

  public NotificationGroupDaoImpl(final c0_2 __db) {
    this.__db = __db;
    // Unused flag that is created and dropped right away
    new AtomicBoolean(false);
    this.__insertionAdapterOfNotificationGroupEntity = new o_2<FormRecord>(__db) {
      @Override
      public void e(final e1.e_2 statement,
          final FormRecord entity) {
        // Binding order must follow the insert column list: id, name, isChecked, org_id. Only name
        // may be null.
        statement.j0(1, entity.id);
        if (entity.name == null) {
          statement.L(2);
        } else {
          statement.x(2, entity.name);
        }
        statement.j0(3, entity.checked ? 1L : 0L);
        statement.j0(4, entity.orgId);
      }

      @Override
      public String c() {
        // With OR IGNORE, rows whose id already exists are skipped, and the existing row is not
        // overwritten.
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
      }
    };
    // Unused flag that is created and dropped right away
    new AtomicBoolean(false);
    this.__preparedStmtOfCheckNotificationGroup = new k0_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnCheckNotificationGroup = new k0_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new k0_2(__db) {
      @Override
      public String c() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM NotificationGroupEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends FormRecord> groupEntities,
      final rk.d_2<? super List<Long>> continuation) {
    return k_2.c(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.a();
        __db.g();
        try {
          final List<Long> _result = __insertionAdapterOfNotificationGroupEntity.i(groupEntities);
          __db.l();
          return _result;
        } finally {
          __db.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSection(final long id, final rk.d_2<? super l_2> continuation) {
    return k_2.c(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        final e1.e_2 _stmt = __preparedStmtOfCheckNotificationGroup.a();
        int _argIndex = 1;
        _stmt.j0(_argIndex, id);
        __db.a();
        __db.g();
        try {
          _stmt.D();
          __db.l();
          return l_2.a;
        } finally {
          __db.h();
          __preparedStmtOfCheckNotificationGroup.d(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllSections(final rk.d_2<? super List<FormRecord>> continuation) {
    // No ORDER BY, so the order of the rows is not fixed by this query.
    final String _sql = "SELECT * FROM NotificationGroupEntity";
    final h0_2 _statement = h0_2.a(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return k_2.b(__db, false, _cancellationSignal, new Callable<List<FormRecord>>() {
      @Override
      public List<FormRecord> call() throws Exception {
        final Cursor _cursor = d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = d1.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = d1.b_2.b(_cursor, "name");
          final int _cursorIndexOfChecked = d1.b_2.b(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = d1.b_2.b(_cursor, "org_id");
          // Sized from the row count. An empty table gives an empty list, never null.
          final List<FormRecord> _result = new ArrayList<FormRecord>(_cursor.getCount());
          // moveToNext from the initial position visits every row once, starting at the first.
          while (_cursor.moveToNext()) {
            final FormRecord _item;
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
            // org_id is read as a primitive long, so a NULL value in that column is not turned
            // into a Java null.
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item = new FormRecord(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSection(final long id, final rk.d_2<? super FormRecord> continuation) {
    final String _sql = "SELECT * FROM NotificationGroupEntity WHERE id = ?";
    final h0_2 _statement = h0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.j0(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return k_2.b(__db, false, _cancellationSignal, new Callable<FormRecord>() {
      @Override
      public FormRecord call() throws Exception {
        final Cursor _cursor = d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = d1.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = d1.b_2.b(_cursor, "name");
          final int _cursorIndexOfChecked = d1.b_2.b(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = d1.b_2.b(_cursor, "org_id");
          final FormRecord _result;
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
            _result = new FormRecord(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.o();
        }
      }
    }, continuation);
  }

  @Override
  public qn.c_2<List<FormRecord>> observeSections() {
    final String _sql = "SELECT * FROM NotificationGroupEntity";
    final h0_2 _statement = h0_2.a(_sql, 0);
    return k_2.a(__db, false, new String[] {"NotificationGroupEntity"}, new Callable<List<FormRecord>>() {
      @Override
      public List<FormRecord> call() throws Exception {
        final Cursor _cursor = d1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = d1.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = d1.b_2.b(_cursor, "name");
          final int _cursorIndexOfChecked = d1.b_2.b(_cursor, "isChecked");
          final int _cursorIndexOfOrgId = d1.b_2.b(_cursor, "org_id");
          final List<FormRecord> _result = new ArrayList<FormRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FormRecord _item;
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
            _item = new FormRecord(_tmpId,_tmpName,_tmpChecked,_tmpOrgId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public Object removeSection(final long id, final rk.d_2<? super l_2> continuation) {
    return k_2.c(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        final e1.e_2 _stmt = __preparedStmtOfUnCheckNotificationGroup.a();
        int _argIndex = 1;
        _stmt.j0(_argIndex, id);
        __db.a();
        __db.g();
        try {
          _stmt.D();
          __db.l();
          return l_2.a;
        } finally {
          __db.h();
          __preparedStmtOfUnCheckNotificationGroup.d(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final rk.d_2<? super l_2> continuation) {
    return k_2.c(__db, true, new Callable<l_2>() {
      @Override
      public l_2 call() throws Exception {
        final e1.e_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.g();
        try {
          _stmt.D();
          __db.l();
          return l_2.a;
        } finally {
          __db.h();
          __preparedStmtOfDeleteAll.d(_stmt);
        }
      }
    }, continuation);
  }
}
