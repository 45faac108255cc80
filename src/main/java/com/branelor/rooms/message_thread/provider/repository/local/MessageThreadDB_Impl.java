package com.branelor.rooms.message_thread.provider.repository.local;

import a1.g0_2;
import a1.l_2;
import a1.u_2;

import android.content.Context;

import chat.storage.MessageDao;
import chat.storage.MessageDaoImpl;

import d1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room-style database implementation for the message thread store with three tables at schema
 * version 4.
 */
public final class MessageThreadDB_Impl extends MessageThreadDB {
  /**
   * Volatile so the double-checked creation in getMessageDao publishes a fully built DAO to other
   * threads.
   */
  public volatile MessageDao _messageDao;

  @Override
  public u_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here must match the tables created below, or change tracking misses
    // them.
    return new u_2(this, _shadowTablesMap, _viewTables, "MessageEntity","chatMembers","ParticipantEntity");
  }

  @Override
  public e1.b_2 d(l_2 configuration) {
    // Schema version 4
    final g0_2 _openCallback = new g0_2(configuration, new g0_2.a_2(4) {
      @Override
      public void a(e1.a_2 _db) {
        _db.w("CREATE TABLE IF NOT EXISTS `MessageEntity` (`message_id` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `association_id` TEXT, `title` TEXT, `association_type` TEXT, PRIMARY KEY(`message_id`))");
        // This unique index duplicates the primary key on message_id but is part of the expected
        // schema, so the validation in g requires it.
        _db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
        // The composite key (chat_thread, participant) makes each membership pair unique;
        // inserting the same pair twice conflicts.
        _db.w("CREATE TABLE IF NOT EXISTS `chatMembers` (`chat_thread` TEXT NOT NULL, `participant` TEXT NOT NULL, PRIMARY KEY(`chat_thread`, `participant`))");
        _db.w("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`participant_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `student_id` TEXT, PRIMARY KEY(`participant_id`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it must equal the first hash passed to g0_2
        // below or the open check fails.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44c5518098fcca6655644e7c0c841d05')");
      }

      @Override
      public void b(e1.a_2 _db) {
        // Dropping all three tables discards cached messages and participants, so data does not
        // survive a destructive migration.
        _db.w("DROP TABLE IF EXISTS `MessageEntity`");
        _db.w("DROP TABLE IF EXISTS `chatMembers`");
        _db.w("DROP TABLE IF EXISTS `ParticipantEntity`");
        if (MessageThreadDB_Impl.this.h != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MessageThreadDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(e1.a_2 _db) {
        if (MessageThreadDB_Impl.this.h != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MessageThreadDB_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(e1.a_2 _db) {
        // The database handle is stored before i(_db) and the callbacks run, so they see an open
        // database.
        MessageThreadDB_Impl.this.a = _db;
        MessageThreadDB_Impl.this.i(_db);
        if (MessageThreadDB_Impl.this.h != null) {
          for (int _i = 0, _size = MessageThreadDB_Impl.this.h.size(); _i < _size; _i++) {
            MessageThreadDB_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(e1.a_2 _db) {
      }

      @Override
      public void f(e1.a_2 _db) {
        // Runs before validation in g; d1.c_2.a does its work on the database before the schema is
        // compared.
        d1.c_2.a(_db);
      }

      @Override
      public g0_2.b_2 g(e1.a_2 _db) {
        final HashMap<String, e_2.a_2> _columnsMessageEntity = new HashMap<String, e_2.a_2>(10);
        // The fourth argument is the primary-key position: 1 here, 0 for non-key columns, and 1
        // and 2 for the two chatMembers key columns.
        _columnsMessageEntity.put("message_id", new e_2.a_2("message_id", "TEXT", true, 1, null, 1));
        _columnsMessageEntity.put("chat_thread_id", new e_2.a_2("chat_thread_id", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("content", new e_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("created_at", new e_2.a_2("created_at", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("attachments", new e_2.a_2("attachments", "TEXT", true, 0, null, 1));
        _columnsMessageEntity.put("status", new e_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsMessageEntity.put("created_by", new e_2.a_2("created_by", "TEXT", true, 0, null, 1));
        // false means nullable, matching the columns created without NOT NULL.
        _columnsMessageEntity.put("association_id", new e_2.a_2("association_id", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMessageEntity.put("association_type", new e_2.a_2("association_type", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysMessageEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesMessageEntity = new HashSet<e_2.d_2>(1);
        _indicesMessageEntity.add(new e_2.d_2("index_MessageEntity_message_id", true, Arrays.asList("message_id")));
        final e_2 _infoMessageEntity = new e_2("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final e_2 _existingMessageEntity = e_2.a(_db, "MessageEntity");
        // Any mismatch in columns, keys or indices reports both schemas and fails the open rather
        // than reading a wrong table.
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new g0_2.b_2(false, "MessageEntity(com.branelor.rooms.message_thread.provider.repository.local.entities.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        final HashMap<String, e_2.a_2> _columnsChatMembers = new HashMap<String, e_2.a_2>(2);
        _columnsChatMembers.put("chat_thread", new e_2.a_2("chat_thread", "TEXT", true, 1, null, 1));
        _columnsChatMembers.put("participant", new e_2.a_2("participant", "TEXT", true, 2, null, 1));
        final HashSet<e_2.b_2> _foreignKeysChatMembers = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesChatMembers = new HashSet<e_2.d_2>(0);
        final e_2 _infoChatMembers = new e_2("chatMembers", _columnsChatMembers, _foreignKeysChatMembers, _indicesChatMembers);
        final e_2 _existingChatMembers = e_2.a(_db, "chatMembers");
        if (!_infoChatMembers.equals(_existingChatMembers)) {
          return new g0_2.b_2(false, "chatMembers(com.branelor.rooms.message_thread.provider.repository.local.entities.ParticipantChatThreadEntity).\n"
                  + " Expected:\n" + _infoChatMembers + "\n"
                  + " Found:\n" + _existingChatMembers);
        }
        final HashMap<String, e_2.a_2> _columnsParticipantEntity = new HashMap<String, e_2.a_2>(7);
        _columnsParticipantEntity.put("participant_id", new e_2.a_2("participant_id", "TEXT", true, 1, null, 1));
        _columnsParticipantEntity.put("first_name", new e_2.a_2("first_name", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("last_name", new e_2.a_2("last_name", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("email", new e_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("avatar_url", new e_2.a_2("avatar_url", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsParticipantEntity.put("student_id", new e_2.a_2("student_id", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysParticipantEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesParticipantEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoParticipantEntity = new e_2("ParticipantEntity", _columnsParticipantEntity, _foreignKeysParticipantEntity, _indicesParticipantEntity);
        final e_2 _existingParticipantEntity = e_2.a(_db, "ParticipantEntity");
        if (!_infoParticipantEntity.equals(_existingParticipantEntity)) {
          return new g0_2.b_2(false, "ParticipantEntity(com.branelor.rooms.message_thread.provider.repository.local.entities.ParticipantEntity).\n"
                  + " Expected:\n" + _infoParticipantEntity + "\n"
                  + " Found:\n" + _existingParticipantEntity);
        }
        // All three tables matched the expected schema.
        return new g0_2.b_2(true, null);
      }
    }, "44c5518098fcca6655644e7c0c841d05", "707649b50ea224a6e08d0a4d6b540365");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the callback is built, but before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // false passes the last flag of e1.b_2.b_3 unset.
    final e1.b_2.b_3 _sqliteConfig = new e1.b_2.b_3(_context, _name, _openCallback, false);
    final e1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MessageDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao getMessageDao() {
    // Fast path without locking; the synchronized block rechecks so only one MessageDaoImpl is
    // ever created.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
