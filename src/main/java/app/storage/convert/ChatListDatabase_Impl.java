/*
 * Builds the SQLite side of the chat list store. The open helper creates, validates and drops the
 * single items table at version 1, the invalidation tracker watches that table, and itemDao hands
 * out one ItemDao_Impl. createOpenHelper wires a RoomOpenHelper delegate into the configuration's
 * SQLite helper factory. On open, the delegate records the database and starts the tracker before
 * the registered callbacks run. The schema check compares the live items table, column by column,
 * with the fifteen expected columns and reports both tables on a mismatch.
 */
package app.storage.convert;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room-style database implementation for the chat list store with one table at schema version 1.
 */
public final class ChatListDatabase_Impl extends ChatListDatabase {
  /**
   * volatile lets the unlocked read in itemDao see an instance that another thread has fully
   * built.
   */
  public volatile ItemDao _itemDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only items is tracked; both maps are empty because the store has no FTS shadow tables and no
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "items");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that this delegate creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All fifteen columns are NOT NULL and id is the primary key, so each insert must fill
        // every column, and a repeated id conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` TEXT NOT NULL, `termId` TEXT NOT NULL, `classId` TEXT NOT NULL, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `attachmentCount` INTEGER NOT NULL, `lastMessage` TEXT NOT NULL, `participantsIds` TEXT NOT NULL, `participantsAvatarUrl` TEXT NOT NULL, `participantNames` TEXT NOT NULL, `sentAt` TEXT NOT NULL, `unreadMessages` INTEGER NOT NULL, `unreadMessagesCount` INTEGER NOT NULL, `chatType` TEXT NOT NULL, `totalParticipants` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that is checked when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45b5fc7f6538cbc8e6d128cf78ccf0a3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        if (ChatListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(ChatListDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ChatListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(ChatListDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded before the tracker starts and before the callbacks run, since
        // both may use it.
        ChatListDatabase_Impl.this.mDatabase = _db;
        ChatListDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ChatListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks get onOpen in list order, after the tracker is ready.
            ChatListDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are dropped before migrating, so none can fire while the migration
        // runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 15 matches the fifteen columns, one entry per column name.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(15);
        // The fourth argument is the column's position in the primary key, 1 for id and 0 for
        // every other column; the last argument marks the column as declared by the entity.
        _columnsItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsItems.put("termId", new TableInfo.Column("termId", "TEXT", true, 0, null, 1));
        _columnsItems.put("classId", new TableInfo.Column("classId", "TEXT", true, 0, null, 1));
        _columnsItems.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, 1));
        _columnsItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsItems.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsItems.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, 1));
        _columnsItems.put("participantsIds", new TableInfo.Column("participantsIds", "TEXT", true, 0, null, 1));
        _columnsItems.put("participantsAvatarUrl", new TableInfo.Column("participantsAvatarUrl", "TEXT", true, 0, null, 1));
        _columnsItems.put("participantNames", new TableInfo.Column("participantNames", "TEXT", true, 0, null, 1));
        _columnsItems.put("sentAt", new TableInfo.Column("sentAt", "TEXT", true, 0, null, 1));
        _columnsItems.put("unreadMessages", new TableInfo.Column("unreadMessages", "INTEGER", true, 0, null, 1));
        _columnsItems.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", true, 0, null, 1));
        _columnsItems.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0, null, 1));
        _columnsItems.put("totalParticipants", new TableInfo.Column("totalParticipants", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        // The table actually on disk is read and compared with the expected one by its columns,
        // foreign keys and indices.
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        if (!_infoItems.equals(_existingItems)) {
          // A failed result names the entity and prints both the expected and the found table.
          return new RoomOpenHelper.ValidationResult(false, "items(app.chat2.ChatEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "45b5fc7f6538cbc8e6d128cf78ccf0a3", "61fb0236c51fa3fd65acf2efdb875c0f");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A missing context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configuration's factory chooses the SQLite helper; this class supplies only the name and
    // the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ItemDao_Impl converts its list columns itself, so no type converters are required.
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ItemDao itemDao() {
    // Fast path: once the DAO is built, it is returned without locking.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock, so two first callers still build only one
        // ItemDao_Impl.
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }
}
