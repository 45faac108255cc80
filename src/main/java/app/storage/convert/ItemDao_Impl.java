/*
 * Stores chat threads as rows of the `items` table and reads them back as ChatEntity objects. The
 * insertion adapter and the delete statement are built once in the constructor and reused by every
 * call. insertItems and updateItem are suspend calls that share the one INSERT OR REPLACE adapter,
 * each inside its own transaction. getItemById and deleteClassItems block the calling thread, and
 * itemsPagingSource returns a factory of limit/offset pages for one class. Writes turn entities
 * into columns through stringListConverter, and reads turn columns back through the same
 * converter.
 */
package app.storage.convert;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.chat2.ChatEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.paging.DataSource;
import androidx.paging.DataSource.Factory;

/**
 * This DAO implements ItemDao on top of Room. The three List<String> columns are stored as JSON
 * arrays in TEXT columns, and unreadMessages as INTEGER 0 or 1.
 */
@SuppressWarnings("deprecation")
public final class ItemDao_Impl implements ItemDao {
    /**
     * The database that every method runs on; all transactions and both shared statements are
     * opened against it.
     */
    public final RoomDatabase database;

    /**
     * Shared by insertItems and updateItem, so both methods write with the same INSERT OR REPLACE
     * statement and the same column binding.
     */
    public final EntityInsertionAdapter<ChatEntity> itemInsertionAdapter;

    /**
     * Compiled once and reused by deleteClassItems through acquire and release, instead of being
     * prepared again on each delete.
     */
    public final SharedSQLiteStatement deleteClassItemsQuery;

    /** The project's converter of the list columns to and from their JSON text. */
    public final StringListConverter stringListConverter = new StringListConverter();

    /**
     * Both statements are built here, so they already exist before any DAO method runs.
     */
    public ItemDao_Impl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.itemInsertionAdapter = new EntityInsertionAdapter<ChatEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The column list sets the positions that bind fills, 1 to 15, so a new column
                // needs its own placeholder and a matching bind index. OR REPLACE removes any row
                // that conflicts on a unique or primary key and then inserts the new one, so every
                // column of that row is overwritten, including with NULL.
                return "INSERT OR REPLACE INTO `items` (`id`,`termId`,`classId`,`channel`,`title`,`attachmentCount`,`lastMessage`,`participantsIds`,`participantsAvatarUrl`,`participantNames`,`sentAt`,`unreadMessages`,`unreadMessagesCount`,`chatType`,`totalParticipants`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable String goes to bindNull or bindString at its position, and the
            // primitive fields go to bindLong with no null check.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ChatEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTermId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTermId());
                }
                if (entity.getClassId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getClassId());
                }
                if (entity.getChannel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getChannel());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTitle());
                }
                // getAttachmentCount returns a primitive, so it is bound directly; the int widens
                // to long for bindLong.
                statement.bindLong(6, entity.getAttachmentCount());
                if (entity.getLastMessage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLastMessage());
                }
                // The three list columns have no null branch: each one receives whatever text
                // toJson returns for its list.
                final String _tmp = stringListConverter.toJson(entity.getParticipantsIds());
                statement.bindString(8, _tmp);
                final String _tmp_1 = stringListConverter.toJson(entity.getParticipantsAvatarUrl());
                statement.bindString(9, _tmp_1);
                final String _tmp_2 = stringListConverter.toJson(entity.getParticipantNames());
                statement.bindString(10, _tmp_2);
                if (entity.getSentAt() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSentAt());
                }
                // true is stored as 1 and false as 0; reads turn it back with `!= 0`.
                final int _tmp_3 = entity.getUnreadMessages() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                // The count is stored on its own, and nothing in this class keeps it in line with
                // the unreadMessages flag.
                statement.bindLong(13, entity.getUnreadMessagesCount());
                if (entity.getChatType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getChatType());
                }
                statement.bindLong(15, entity.getTotalParticipants());
            }
        };
        // The single parameter is bound in deleteClassItems each time the statement is acquired.
        this.deleteClassItemsQuery = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on classId, so every thread of the class is removed.
                final String _query = "DELETE FROM items WHERE classId = ?";
                return _query;
            }
        };
    }

    /**
     * CoroutinesRoom.execute calls the callable directly if the database is already in a
     * transaction; otherwise it runs it on Room's transaction dispatcher, because the second
     * argument is true.
     */
    @Override
    public Object insertItems(final List<ChatEntity> items,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // The ids come back in the same order as items, one for each entity, and an
                    // empty list gives an empty result. All inserts share one transaction: if the
                    // third of three fails, setTransactionSuccessful is never reached and
                    // endTransaction rolls back the first two.
                    final List<Long> _result = itemInsertionAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // This runs on success and on failure alike, so the transaction is always
                    // closed and is committed only if marked successful.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking read of a single row; the result is null when no row matches.
     */
    @Override
    public ChatEntity getItemById(final String id) {
        final String _sql = "SELECT * FROM items WHERE id = ?";
        // The query comes from Room's shared pool sized for one argument, and the finally block
        // gives it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and `id = NULL` is never true in SQL, so a null id always returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Fails fast when called inside a transaction begun by a suspend call, where this blocking
        // read would run outside that transaction.
        database.assertNotSuspendingTransaction();
        // The third argument, false, reads from the live cursor without copying it first; the last
        // argument passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are found by column name, so the order of columns in the table does not
            // matter; a missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "termId");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
            final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsIds");
            final int _cursorIndexOfParticipantsAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsAvatarUrl");
            final int _cursorIndexOfParticipantNames = CursorUtil.getColumnIndexOrThrow(_cursor, "participantNames");
            final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
            final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessages");
            final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            final int _cursorIndexOfTotalParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "totalParticipants");
            final ChatEntity _result;
            // Only the first row is read, so if several rows share the id, the rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTermId;
                if (_cursor.isNull(_cursorIndexOfTermId)) {
                    _tmpTermId = null;
                } else {
                    _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
                }
                final String _tmpClassId;
                if (_cursor.isNull(_cursorIndexOfClassId)) {
                    _tmpClassId = null;
                } else {
                    _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                }
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final int _tmpAttachmentCount;
                // Primitive columns skip the isNull check; a NULL here reads as 0 from an Android
                // SQLite cursor.
                _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                final List<String> _tmpParticipantsIds;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfParticipantsIds)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfParticipantsIds);
                }
                // A NULL column reaches parseList as null, and the converter decides what list
                // that becomes.
                _tmpParticipantsIds = stringListConverter.parseList(_tmp);
                final List<String> _tmpParticipantsAvatarUrl;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfParticipantsAvatarUrl)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfParticipantsAvatarUrl);
                }
                _tmpParticipantsAvatarUrl = stringListConverter.parseList(_tmp_1);
                final List<String> _tmpParticipantNames;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfParticipantNames)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfParticipantNames);
                }
                _tmpParticipantNames = stringListConverter.parseList(_tmp_2);
                final String _tmpSentAt;
                if (_cursor.isNull(_cursorIndexOfSentAt)) {
                    _tmpSentAt = null;
                } else {
                    _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
                }
                final boolean _tmpUnreadMessages;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUnreadMessages);
                // Any non-zero value reads as true: a stored 1 or 2 gives true, and only 0 gives
                // false.
                _tmpUnreadMessages = _tmp_3 != 0;
                final int _tmpUnreadMessagesCount;
                _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                final String _tmpChatType;
                if (_cursor.isNull(_cursorIndexOfChatType)) {
                    _tmpChatType = null;
                } else {
                    _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
                }
                final int _tmpTotalParticipants;
                _tmpTotalParticipants = _cursor.getInt(_cursorIndexOfTotalParticipants);
                // The arguments are positional and follow the INSERT's column order, so swapping
                // two String arguments would still compile but would put values in the wrong
                // fields.
                _result = new ChatEntity(_tmpId,_tmpTermId,_tmpClassId,_tmpChannel,_tmpTitle,_tmpAttachmentCount,_tmpLastMessage,_tmpParticipantsIds,_tmpParticipantsAvatarUrl,_tmpParticipantNames,_tmpSentAt,_tmpUnreadMessages,_tmpUnreadMessagesCount,_tmpChatType,_tmpTotalParticipants);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled query released second, even when reading a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Goes through the insertion adapter, so an item with no matching row is inserted rather than
     * skipped, and a matching row is fully replaced.
     */
    @Override
    public Object updateItem(final ChatEntity item,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs in its own transaction, like insertItems, so a failed write leaves the
                    // table unchanged.
                    itemInsertionAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The argument is matched against classId, not id, so one call can remove many rows; a null
     * argument binds NULL and removes none.
     */
    @Override
    public void deleteClassItems(final String id) {
        // This is a blocking write, so it refuses to run inside a transaction begun by a suspend
        // call.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteClassItemsQuery.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and that number is
            // discarded, so callers can't tell whether any row matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared holder only after the transaction has ended,
            // on both the success and the failure path.
            deleteClassItemsQuery.release(_stmt);
        }
    }

    /**
     * The query is acquired and bound once, when the factory is made; every DataSource the factory
     * creates reads through that same bound statement.
     */
    @Override
    public Factory<Integer, ChatEntity> itemsPagingSource(final String classId) {
        // sentAt is TEXT, so the order is by its string value.
        final String _sql = "SELECT * FROM items WHERE classId = ?  ORDER BY sentAt DESC";
        // The statement stays acquired for as long as the factory is used, since each new
        // DataSource needs it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (classId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, classId);
        }
        return new Factory<Integer, ChatEntity>() {
            @Override
            public DataSource<Integer, ChatEntity> create() {
                // The arguments mean: not in a transaction, observer registered now, table
                // `items`. Registering now means any write to `items` invalidates the source, even
                // a write to another class's rows, and paging then calls create() for a fresh
                // source.
                return new LimitOffsetDataSource<ChatEntity>(database, _statement, false, true, new String[]{"items"}) {
                    @Override
                    @NonNull
                    protected List<ChatEntity> convertRows(@NonNull final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(cursor, "termId");
                        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(cursor, "classId");
                        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentCount");
                        final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
                        final int _cursorIndexOfParticipantsIds = CursorUtil.getColumnIndexOrThrow(cursor, "participantsIds");
                        final int _cursorIndexOfParticipantsAvatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "participantsAvatarUrl");
                        final int _cursorIndexOfParticipantNames = CursorUtil.getColumnIndexOrThrow(cursor, "participantNames");
                        final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(cursor, "sentAt");
                        final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessages");
                        final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessagesCount");
                        final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
                        final int _cursorIndexOfTotalParticipants = CursorUtil.getColumnIndexOrThrow(cursor, "totalParticipants");
                        // The list is sized from the page's row count; the cursor starts before
                        // the first row, so moveToNext visits every row in sentAt order.
                        final List<ChatEntity> _result = new ArrayList<ChatEntity>(cursor.getCount());
                        // An empty page skips the loop and returns an empty list.
                        while (cursor.moveToNext()) {
                            final ChatEntity _item;
                            final String _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpTermId;
                            if (cursor.isNull(_cursorIndexOfTermId)) {
                                _tmpTermId = null;
                            } else {
                                _tmpTermId = cursor.getString(_cursorIndexOfTermId);
                            }
                            final String _tmpClassId;
                            if (cursor.isNull(_cursorIndexOfClassId)) {
                                _tmpClassId = null;
                            } else {
                                _tmpClassId = cursor.getString(_cursorIndexOfClassId);
                            }
                            final String _tmpChannel;
                            if (cursor.isNull(_cursorIndexOfChannel)) {
                                _tmpChannel = null;
                            } else {
                                _tmpChannel = cursor.getString(_cursorIndexOfChannel);
                            }
                            final String _tmpTitle;
                            if (cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            }
                            final int _tmpAttachmentCount;
                            _tmpAttachmentCount = cursor.getInt(_cursorIndexOfAttachmentCount);
                            final String _tmpLastMessage;
                            if (cursor.isNull(_cursorIndexOfLastMessage)) {
                                _tmpLastMessage = null;
                            } else {
                                _tmpLastMessage = cursor.getString(_cursorIndexOfLastMessage);
                            }
                            final List<String> _tmpParticipantsIds;
                            final String _tmp;
                            if (cursor.isNull(_cursorIndexOfParticipantsIds)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getString(_cursorIndexOfParticipantsIds);
                            }
                            _tmpParticipantsIds = stringListConverter.parseList(_tmp);
                            final List<String> _tmpParticipantsAvatarUrl;
                            final String _tmp_1;
                            if (cursor.isNull(_cursorIndexOfParticipantsAvatarUrl)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = cursor.getString(_cursorIndexOfParticipantsAvatarUrl);
                            }
                            _tmpParticipantsAvatarUrl = stringListConverter.parseList(_tmp_1);
                            final List<String> _tmpParticipantNames;
                            final String _tmp_2;
                            if (cursor.isNull(_cursorIndexOfParticipantNames)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getString(_cursorIndexOfParticipantNames);
                            }
                            _tmpParticipantNames = stringListConverter.parseList(_tmp_2);
                            final String _tmpSentAt;
                            if (cursor.isNull(_cursorIndexOfSentAt)) {
                                _tmpSentAt = null;
                            } else {
                                _tmpSentAt = cursor.getString(_cursorIndexOfSentAt);
                            }
                            final boolean _tmpUnreadMessages;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfUnreadMessages);
                            _tmpUnreadMessages = _tmp_3 != 0;
                            final int _tmpUnreadMessagesCount;
                            _tmpUnreadMessagesCount = cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                            final String _tmpChatType;
                            if (cursor.isNull(_cursorIndexOfChatType)) {
                                _tmpChatType = null;
                            } else {
                                _tmpChatType = cursor.getString(_cursorIndexOfChatType);
                            }
                            final int _tmpTotalParticipants;
                            _tmpTotalParticipants = cursor.getInt(_cursorIndexOfTotalParticipants);
                            // Same positional order as in getItemById, so a change to ChatEntity's
                            // constructor has to be made in both places.
                            _item = new ChatEntity(_tmpId,_tmpTermId,_tmpClassId,_tmpChannel,_tmpTitle,_tmpAttachmentCount,_tmpLastMessage,_tmpParticipantsIds,_tmpParticipantsAvatarUrl,_tmpParticipantNames,_tmpSentAt,_tmpUnreadMessages,_tmpUnreadMessagesCount,_tmpChatType,_tmpTotalParticipants);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
