/*
 * Builds the Room database for message threads, with three tables (MessageEntity, chatMembers,
 * ParticipantEntity) at schema version 4. createOpenHelper wraps a delegate that creates and drops
 * the tables and checks an existing database column by column against the expected schema. On
 * open, the delegate stores the database and starts invalidation tracking. The helper it builds
 * comes from the configuration's SQLite open helper factory. The invalidation tracker watches the
 * same three tables, and getMessageDao lazily creates one MessageDaoImpl that every caller shares.
 */
package com.branelor.rooms.message_thread.provider.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import chat.storage.MessageDao;
import chat.storage.MessageDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MessageThreadDB_Impl extends MessageThreadDB {
  /**
   * volatile lets the double-checked lock in getMessageDao publish a fully built DAO to other
   * threads. It stays null until the first call.
   */
  public volatile MessageDao _messageDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the three
    // named tables are tracked. A new table has to be listed here as well, or writes to it notify
    // no observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageEntity","chatMembers","ParticipantEntity");
  }

  /**
   * The delegate supplies each schema step Room needs. The first string passed after it must equal
   * the hash that createAllTables writes into room_master_table.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags here must match the notNull booleans in onValidateSchema. Only
        // association_id, title and association_type may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`message_id` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `association_id` TEXT, `title` TEXT, `association_type` TEXT, PRIMARY KEY(`message_id`))");
        // This unique index duplicates the primary key on message_id but is part of the expected
        // schema, so the validation in onValidateSchema requires it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
        // The composite primary key allows each (chat_thread, participant) pair only once. Its
        // column order matches key positions 1 and 2 in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMembers` (`chat_thread` TEXT NOT NULL, `participant` TEXT NOT NULL, PRIMARY KEY(`chat_thread`, `participant`))");
        // student_id is the only nullable column in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`participant_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `student_id` TEXT, PRIMARY KEY(`participant_id`))");
        // room_master_table is not dropped in dropAllTables, so the INSERT OR REPLACE below
        // overwrites the single row with id 42 when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it must equal the first hash passed to RoomOpenHelper
        // below or the open check fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44c5518098fcca6655644e7c0c841d05')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped, in the same order they are created.
        _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `chatMembers`");
        _db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
        // Here each registered callback is only checked for null, and a null entry throws
        // NullPointerException.
        if (MessageThreadDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MessageThreadDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MessageThreadDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(MessageThreadDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored before internalInitInvalidationTracker(_db) and the callbacks run, so they see an open
        // database.
        MessageThreadDB_Impl.this.mDatabase = _db;
        MessageThreadDB_Impl.this.internalInitInvalidationTracker(_db);
        if (MessageThreadDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run in list order, and each one gets the same database handle that was
            // just stored.
            MessageThreadDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before validation in onValidateSchema; dropFtsSyncTriggers does its work on the database before the schema is
        // compared.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type, notNull, primary key position (0 means not in the
        // key), default value, and created-from marker. For example, message_id has position 1
        // because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsMessageEntity.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, 1));
        _columnsMessageEntity.put("chat_thread_id", new TableInfo.Column("chat_thread_id", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("association_id", new TableInfo.Column("association_id", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("association_type", new TableInfo.Column("association_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Validation expects exactly this one unique index, so an extra or missing index on the
        // table fails the equality check.
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(1);
        _indicesMessageEntity.add(new TableInfo.Index("index_MessageEntity_message_id", true, Arrays.asList("message_id")));
        final TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        // TableInfo.read reads the live schema. A mismatch returns failure with both descriptions,
        // and the tables after it are not checked.
        final TableInfo _existingMessageEntity = TableInfo.read(_db, "MessageEntity");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.branelor.rooms.message_thread.provider.repository.local.entities.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMembers = new HashMap<String, TableInfo.Column>(2);
        _columnsChatMembers.put("chat_thread", new TableInfo.Column("chat_thread", "TEXT", true, 1, null, 1));
        // participant has position 2, so swapping the key order in the CREATE statement would fail
        // validation.
        _columnsChatMembers.put("participant", new TableInfo.Column("participant", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMembers = new TableInfo("chatMembers", _columnsChatMembers, _foreignKeysChatMembers, _indicesChatMembers);
        final TableInfo _existingChatMembers = TableInfo.read(_db, "chatMembers");
        if (!_infoChatMembers.equals(_existingChatMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "chatMembers(com.branelor.rooms.message_thread.provider.repository.local.entities.ParticipantChatThreadEntity).\n"
                  + " Expected:\n" + _infoChatMembers + "\n"
                  + " Found:\n" + _existingChatMembers);
        }
        final HashMap<String, TableInfo.Column> _columnsParticipantEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsParticipantEntity.put("participant_id", new TableInfo.Column("participant_id", "TEXT", true, 1, null, 1));
        _columnsParticipantEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        // notNull false here matches the nullable student_id column in createAllTables.
        _columnsParticipantEntity.put("student_id", new TableInfo.Column("student_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantEntity = new TableInfo("ParticipantEntity", _columnsParticipantEntity, _foreignKeysParticipantEntity, _indicesParticipantEntity);
        final TableInfo _existingParticipantEntity = TableInfo.read(_db, "ParticipantEntity");
        if (!_infoParticipantEntity.equals(_existingParticipantEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ParticipantEntity(com.branelor.rooms.message_thread.provider.repository.local.entities.ParticipantEntity).\n"
                  + " Expected:\n" + _infoParticipantEntity + "\n"
                  + " Found:\n" + _existingParticipantEntity);
        }
        // Success is reported only after all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44c5518098fcca6655644e7c0c841d05", "707649b50ea224a6e08d0a4d6b540365");
    // The context is checked first, because building the SQLite configuration needs it.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // A null name is passed through, and SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory from the configuration decides which concrete helper opens the file, using the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MessageDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao getMessageDao() {
    // After the first creation, callers return here without taking the lock.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // The second check under the lock ensures that two threads racing past the first check
        // create only one MessageDaoImpl.
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
