/*
 * Stores and reads chat messages, participants and thread memberships in a Room database on
 * Android. Writes go through insertion and deletion adapters or reusable statements, and each one
 * runs as a transaction on Room's executor through CoroutinesRoom.execute. Reads follow a two-pass
 * pattern: they scan the cursor once to collect distinct participant ids, load those participants
 * in one batched IN query through fillParticipants, then rewind and pair each row with its
 * participant. Every method shares the database, the attachment converter and the adapters built
 * in the constructor. The paged factory and the Flow re-query whenever the ParticipantEntity or
 * MessageEntity tables change.
 */
package chat.storage;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import app.chat.model2.AssociationEntity;
import app.chat.model2.AttachmentEntity;
import app.chat.model2.AttachmentJsonConverter;
import app.chat.model2.MessageAndParticipant;
import app.chat.model2.MessageEntity;
import app.chat.model2.ParticipantByChatThread;
import app.chat.model2.ParticipantChatThreadEntity;
import app.chat.model2.ParticipantEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.ArrayMap;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import androidx.paging.DataSource;
import androidx.paging.DataSource.Factory;

/**
 * Warnings are suppressed because the paged query is built on the deprecated DataSource.Factory
 * and LimitOffsetDataSource paging types.
 */
@SuppressWarnings("deprecation")
public final class MessageDaoImpl implements MessageDao {
    /**
     * Every adapter, shared statement and query in this class is compiled against and run on this
     * one database, and each method opens its own transaction on it.
     */
    public final RoomDatabase database;

    /**
     * Writes a MessageEntity as one row of ten columns. Because the statement is INSERT OR
     * REPLACE, a row that conflicts on a unique or primary key is deleted and replaced, so
     * inserting a message whose id is already stored overwrites it instead of failing.
     */
    public final EntityInsertionAdapter<MessageEntity> messageInsertionAdapter;

    /**
     * Converts the attachment list into the text stored in the attachments column on write
     * (toJson) and back into a list on read (parseAttachments); write and read paths share this
     * one instance, so both sides must agree on its format.
     */
    public final AttachmentJsonConverter converter = new AttachmentJsonConverter();

    /**
     * Adds one membership row linking a thread to a participant. With INSERT OR IGNORE, a row that
     * would break a constraint is dropped silently, so adding a membership again is harmless when
     * the table enforces uniqueness.
     */
    public final EntityInsertionAdapter<ParticipantChatThreadEntity>
            chatMemberInsertionAdapter;

    /**
     * Uses INSERT OR IGNORE, so a participant whose id conflicts with a stored row leaves that row
     * unchanged; updateParticipant relies on this and removes the old row before inserting.
     */
    public final EntityInsertionAdapter<ParticipantEntity> participantInsertionAdapter;

    /**
     * Matches only on message_id, so the other fields of the entity passed in play no part in
     * which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<MessageEntity> messageDeletionAdapter;

    /**
     * Compiled once and reused: each use must acquire the statement and later release it, which
     * deleteMessagesByThread does in its finally block.
     */
    public final SharedSQLiteStatement deleteMessagesByThreadQuery;

    /**
     * Follows the same acquire and release rule as the statement above and is used only by
     * deleteChatMembers.
     */
    public final SharedSQLiteStatement deleteChatMembersQuery;

    /**
     * Builds every adapter and shared statement once; none of them runs any SQL until a DAO method
     * uses it.
     */
    public MessageDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.messageInsertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The ten placeholders follow the column list in order, and bind below must fill
                // indexes 1 to 10 in that same order, so adding or moving a column means changing
                // both places.
                return "INSERT OR REPLACE INTO `MessageEntity` (`message_id`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`association_id`,`title`,`association_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final MessageEntity entity) {
                // Each nullable text field takes the bindNull branch when missing, so the column
                // holds SQL NULL rather than text; the same pattern repeats for every string
                // column below.
                if (entity.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageId());
                }
                if (entity.getChatThreadId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getChatThreadId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContent());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreatedAt());
                }
                // Attachments have no null branch: the list is always passed through the converter
                // and its output is bound as text.
                final String _tmp = converter.toJson(entity.getAttachments());
                statement.bindString(5, _tmp);
                // Status is a primitive int, so it is always bound as a number and never as NULL.
                statement.bindLong(6, entity.getStatus());
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCreatedBy());
                }
                // The association is spread over columns 8 to 10. A null association writes three
                // NULLs. Example: an association with id "a1" and no title or type stores 'a1',
                // NULL, NULL, and reading it back builds an association holding only the id,
                // because not all three columns are null.
                final AssociationEntity _tmpAssociation = entity.getAssociation();
                if (_tmpAssociation != null) {
                    if (_tmpAssociation.getId() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpAssociation.getId());
                    }
                    if (_tmpAssociation.getTitle() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpAssociation.getTitle());
                    }
                    if (_tmpAssociation.getType() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpAssociation.getType());
                    }
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
            }
        };
        this.chatMemberInsertionAdapter = new EntityInsertionAdapter<ParticipantChatThreadEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The placeholders take the thread first and the participant second, the order the
                // bind method below follows.
                return "INSERT OR IGNORE INTO `chatMembers` (`chat_thread`,`participant`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ParticipantChatThreadEntity entity) {
                // Both ids bind as NULL when missing, following the same rule as the message
                // columns.
                if (entity.getChatThreadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChatThreadId());
                }
                if (entity.getParticipantId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getParticipantId());
                }
            }
        };
        this.participantInsertionAdapter = new EntityInsertionAdapter<ParticipantEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Seven placeholders in column order; bind fills indexes 1 to 7 to match.
                return "INSERT OR IGNORE INTO `ParticipantEntity` (`participant_id`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`student_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ParticipantEntity entity) {
                // Every participant field is text and binds as NULL when missing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEmail());
                }
                if (entity.getAvatarUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAvatarUrl());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getStudentId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStudentId());
                }
            }
        };
        this.messageDeletionAdapter = new EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only message_id appears in the WHERE clause, so bind fills just the first index.
                return "DELETE FROM `MessageEntity` WHERE `message_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final MessageEntity entity) {
                // A message without an id binds NULL, and since "= NULL" never matches in SQL, no
                // row is deleted in that case.
                if (entity.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageId());
                }
            }
        };
        this.deleteMessagesByThreadQuery = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes only rows of the given thread whose status equals '3'; messages of that
                // thread with any other status stay in place.
                final String _query = "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
                return _query;
            }
        };
        this.deleteChatMembersQuery = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every membership row of one thread; the ParticipantEntity rows
                // themselves are untouched.
                final String _query = "DELETE FROM chatMembers WHERE chat_thread == ?";
                return _query;
            }
        };
    }

    /**
     * The Object return type is how a Kotlin suspend function looks from Java:
     * CoroutinesRoom.execute either returns the result or suspends and later resumes the
     * continuation with it.
     */
    @Override
    public Object insertChatMember(final ParticipantChatThreadEntity chatMember,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached; if the insert throws, that call is skipped and the transaction rolls
                // back.
                database.beginTransaction();
                try {
                    chatMemberInsertionAdapter.insert(chatMember);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Resolves to the SQLite row id of the written row as a Long.
     */
    @Override
    public Object insertMessage(final MessageEntity message,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Under INSERT OR REPLACE the id returned belongs to the new row, even when an
                    // older row with the same key was removed to make room for it.
                    final long _result = messageInsertionAdapter.insertAndReturnId(message);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * All participants go in within one transaction, so an exception on any item rolls back the
     * whole list; rows skipped by INSERT OR IGNORE are not failures.
     */
    @Override
    public Object insertParticipants(final List<ParticipantEntity> participants,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    participantInsertionAdapter.insert(participants);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Bulk form of insertChatMember: one transaction for the list, duplicates ignored, any thrown
     * error undoes the batch.
     */
    @Override
    public Object insertChatMembers(final List<ParticipantChatThreadEntity> chatMembers,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    chatMemberInsertionAdapter.insert(chatMembers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The count of removed rows returned by handle is discarded, so deleting a message that is not
     * stored completes without error.
     */
    @Override
    public Object deleteMessage(final MessageEntity message,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    messageDeletionAdapter.handle(message);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Each message goes through INSERT OR REPLACE inside one transaction, so existing ids are
     * overwritten and an exception part way through undoes the whole batch.
     */
    @Override
    public Object insertMessages(final List<MessageEntity> messages,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    messageInsertionAdapter.insert(messages);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Resolves to the message with the given id paired with its sender, or to null when no row
     * matches.
     */
    @Override
    public Object getMessageById(final String messageId,
            final Continuation<? super MessageAndParticipant> $completion) {
        final String _sql = "SELECT * FROM MessageEntity WHERE message_id = ?";
        // The query object comes from Room's shared pool with room for one argument and must be
        // released after use; the finally block below does that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<MessageAndParticipant>() {
            @Override
            public MessageAndParticipant call() throws Exception {
                // Running the read in a transaction lets the message row and the participant
                // lookup in fillParticipants see the same database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // Column positions are resolved once by name; getColumnIndexOrThrow fails
                        // at once if the result lacks a column the mapping below needs.
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                        final int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_thread_id");
                        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "association_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "association_type");
                        // First pass: each distinct non-null created_by id becomes a key with a
                        // null value, so all senders can be fetched in one batched query instead
                        // of one query per row.
                        final ArrayMap<String, ParticipantEntity> _collectionCreatedBy = new ArrayMap<String, ParticipantEntity>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfCreatedBy);
                                if (!_collectionCreatedBy.containsKey(_tmpKey)) {
                                    _collectionCreatedBy.put(_tmpKey, null);
                                }
                            }
                        }
                        // Rewinds to before the first row, because the key scan left the cursor
                        // past the end and the mapping below must read from the start.
                        _cursor.moveToPosition(-1);
                        // Replaces the null values with loaded participants; ids with no stored
                        // participant keep null.
                        fillParticipants(_collectionCreatedBy);
                        final MessageAndParticipant _result;
                        // Only the first matching row is mapped; an empty result yields a null
                        // return value.
                        if (_cursor.moveToFirst()) {
                            final MessageEntity _tmpMessage;
                            // The message becomes null only when all ten columns are NULL; any one
                            // non-null column gives an entity whose other missing fields are null.
                            if (!(_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfChatThreadId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType))) {
                                final String _tmpMessageId;
                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpChatThreadId;
                                if (_cursor.isNull(_cursorIndexOfChatThreadId)) {
                                    _tmpChatThreadId = null;
                                } else {
                                    _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId);
                                }
                                final String _tmpContent;
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmpContent = null;
                                } else {
                                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                                }
                                final String _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final List<AttachmentEntity> _tmpAttachments;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                // A NULL attachments column still goes through parseAttachments as
                                // a null string, so the converter decides what list, if any,
                                // results.
                                _tmpAttachments = converter.parseAttachments(_tmp);
                                final int _tmpStatus;
                                // Status has no null branch here and is read as a primitive int to
                                // match the entity's int field.
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                final String _tmpCreatedBy;
                                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                    _tmpCreatedBy = null;
                                } else {
                                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                                }
                                final AssociationEntity _tmpAssociation;
                                // The association is rebuilt only when at least one of its three
                                // columns is non-null; three NULLs, as written for a null
                                // association, read back as null, so a null association survives
                                // the round trip.
                                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType))) {
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfId);
                                    }
                                    final String _tmpTitle;
                                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                                        _tmpTitle = null;
                                    } else {
                                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                    }
                                    final String _tmpType;
                                    if (_cursor.isNull(_cursorIndexOfType)) {
                                        _tmpType = null;
                                    } else {
                                        _tmpType = _cursor.getString(_cursorIndexOfType);
                                    }
                                    _tmpAssociation = new AssociationEntity(_tmpId,_tmpTitle,_tmpType);
                                } else {
                                    _tmpAssociation = null;
                                }
                                // The constructor takes the association before status and
                                // created_by, which differs from the column order.
                                _tmpMessage = new MessageEntity(_tmpMessageId,_tmpChatThreadId,_tmpContent,_tmpCreatedAt,_tmpAttachments,_tmpAssociation,_tmpStatus,_tmpCreatedBy);
                            } else {
                                _tmpMessage = null;
                            }
                            final ParticipantEntity _tmpParticipant;
                            // The sender comes from the map filled by fillParticipants; it is null
                            // when created_by is NULL or when no ParticipantEntity row has that
                            // id.
                            if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfCreatedBy);
                                _tmpParticipant = _collectionCreatedBy.get(_tmpKey_1);
                            } else {
                                _tmpParticipant = null;
                            }
                            _result = new MessageAndParticipant(_tmpMessage,_tmpParticipant);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after all mapping is done, so an exception while
                        // reading rows leaves the transaction to roll back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closing the cursor and releasing the pooled query sit in finally, so
                        // both happen on success and on any exception.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs nothing itself: it returns a factory whose create builds a fresh data source over the
     * same bound query, which the pager calls again after each invalidation.
     */
    @Override
    public Factory<Integer, MessageAndParticipant> getMessagesPaged(final String chatThreadId) {
        // Sorts by status ascending first, then newest first by created_at within each status.
        // Example: rows (1,"b"), (0,"a"), (1,"c") come out as (0,"a"), (1,"c"), (1,"b").
        final String _sql = "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ";
        // Acquired and bound once here and then shared by every data source the factory creates,
        // so it is not released after a page loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 );
        int _argIndex = 1;
        _statement.bindString(_argIndex, chatThreadId);
        return new Factory<Integer, MessageAndParticipant>() {
            @Override
            public DataSource<Integer, MessageAndParticipant> create() {
                // LimitOffsetDataSource loads the query page by page with LIMIT and OFFSET and
                // watches both named tables, so a change to messages or participants invalidates
                // the source and the pager creates a new one.
                return new LimitOffsetDataSource<MessageAndParticipant>(database, _statement, true, true, new String[]{"ParticipantEntity","MessageEntity"}) {
                    @Override
                    @NonNull
                    protected List<MessageAndParticipant> convertRows(@NonNull final Cursor cursor) {
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                        final int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
                        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
                        // Same two-pass approach as getMessageById: gather distinct sender ids,
                        // load them in one batch, then map the rows.
                        final ArrayMap<String, ParticipantEntity> _collectionCreatedBy = new ArrayMap<String, ParticipantEntity>();
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey;
                                _tmpKey = cursor.getString(_cursorIndexOfCreatedBy);
                                if (!_collectionCreatedBy.containsKey(_tmpKey)) {
                                    _collectionCreatedBy.put(_tmpKey, null);
                                }
                            }
                        }
                        // Rewinds the page cursor so the mapping loop starts from its first row.
                        cursor.moveToPosition(-1);
                        fillParticipants(_collectionCreatedBy);
                        final List<MessageAndParticipant> _result;
                        // Sized to the page's row count, since every row adds exactly one item.
                        _result = new ArrayList<MessageAndParticipant>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final MessageAndParticipant _item;
                            final MessageEntity _tmpMessage;
                            // A row whose ten columns are all NULL still adds an item, with a null
                            // message in it.
                            if (!(cursor.isNull(_cursorIndexOfMessageId) && cursor.isNull(_cursorIndexOfChatThreadId) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfCreatedBy) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfType))) {
                                final String _tmpMessageId;
                                if (cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = cursor.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpChatThreadId;
                                if (cursor.isNull(_cursorIndexOfChatThreadId)) {
                                    _tmpChatThreadId = null;
                                } else {
                                    _tmpChatThreadId = cursor.getString(_cursorIndexOfChatThreadId);
                                }
                                final String _tmpContent;
                                if (cursor.isNull(_cursorIndexOfContent)) {
                                    _tmpContent = null;
                                } else {
                                    _tmpContent = cursor.getString(_cursorIndexOfContent);
                                }
                                final String _tmpCreatedAt;
                                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final List<AttachmentEntity> _tmpAttachments;
                                final String _tmp;
                                if (cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getString(_cursorIndexOfAttachments);
                                }
                                // A NULL column still passes through parseAttachments as a null
                                // string.
                                _tmpAttachments = converter.parseAttachments(_tmp);
                                final int _tmpStatus;
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                                final String _tmpCreatedBy;
                                if (cursor.isNull(_cursorIndexOfCreatedBy)) {
                                    _tmpCreatedBy = null;
                                } else {
                                    _tmpCreatedBy = cursor.getString(_cursorIndexOfCreatedBy);
                                }
                                final AssociationEntity _tmpAssociation;
                                // Three NULL association columns map back to a null association,
                                // as written by bind for a missing one.
                                if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfType))) {
                                    final String _tmpId;
                                    if (cursor.isNull(_cursorIndexOfId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = cursor.getString(_cursorIndexOfId);
                                    }
                                    final String _tmpTitle;
                                    if (cursor.isNull(_cursorIndexOfTitle)) {
                                        _tmpTitle = null;
                                    } else {
                                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                                    }
                                    final String _tmpType;
                                    if (cursor.isNull(_cursorIndexOfType)) {
                                        _tmpType = null;
                                    } else {
                                        _tmpType = cursor.getString(_cursorIndexOfType);
                                    }
                                    _tmpAssociation = new AssociationEntity(_tmpId,_tmpTitle,_tmpType);
                                } else {
                                    _tmpAssociation = null;
                                }
                                _tmpMessage = new MessageEntity(_tmpMessageId,_tmpChatThreadId,_tmpContent,_tmpCreatedAt,_tmpAttachments,_tmpAssociation,_tmpStatus,_tmpCreatedBy);
                            } else {
                                _tmpMessage = null;
                            }
                            final ParticipantEntity _tmpParticipant;
                            // Null when created_by is NULL or no participant with that id is
                            // stored.
                            if (!cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = cursor.getString(_cursorIndexOfCreatedBy);
                                _tmpParticipant = _collectionCreatedBy.get(_tmpKey_1);
                            } else {
                                _tmpParticipant = null;
                            }
                            _item = new MessageAndParticipant(_tmpMessage,_tmpParticipant);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Removes only status '3' messages of the thread, through the shared statement.
     */
    @Override
    public Object deleteMessagesByThread(final String chatThreadId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction begins, and is
                // given back after endTransaction in the finally block, so it returns for reuse
                // even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteMessagesByThreadQuery.acquire();
                int _argIndex = 1;
                if (chatThreadId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, chatThreadId);
                }
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded; a thread with no matching messages
                    // finishes with nothing removed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteMessagesByThreadQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Replaces the stored participant with the given one in a single transaction; if the insert
     * throws, the delete rolls back with it and the old row stays.
     */
    @Override
    public Object updateParticipant(final ParticipantEntity participant,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The stored row goes first, so the insert keeps the new name and avatar.
                    final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM ParticipantEntity WHERE participant_id = ?");
                    // If no participant with this id is stored, the delete removes nothing and the
                    // insert simply adds the row.
                    _stmt.bindString(1, participant.getId());
                    _stmt.executeUpdateDelete();
                    participantInsertionAdapter.insert(participant);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow that emits the thread's messages with status 1, newest first, each paired
     * with its sender, and emits again after every change to either table.
     */
    @Override
    public Flow<List<MessageAndParticipant>> observeMessages(final String chatThreadId) {
        final String _sql = "SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC";
        // Acquired once for the whole life of the Flow, because the callable below reruns this
        // same query for every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (chatThreadId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatThreadId);
        }
        // createFlow reruns the callable whenever either named table is invalidated, so a
        // participant update alone also re-emits the message list with the new sender data.
        return CoroutinesRoom.createFlow(database, true, new String[]{"ParticipantEntity","MessageEntity"}, new Callable<List<MessageAndParticipant>>() {
            @Override
            public List<MessageAndParticipant> call() throws Exception {
                // Each run reads messages and senders inside one transaction, so one emission
                // reflects a single database state.
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                        final int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_thread_id");
                        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "association_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "association_type");
                        // Distinct non-null sender ids are gathered first so that each emission
                        // runs one batched participant query.
                        final ArrayMap<String, ParticipantEntity> _collectionCreatedBy = new ArrayMap<String, ParticipantEntity>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfCreatedBy);
                                if (!_collectionCreatedBy.containsKey(_tmpKey)) {
                                    _collectionCreatedBy.put(_tmpKey, null);
                                }
                            }
                        }
                        // Rewinds so the second loop maps every row from the start.
                        _cursor.moveToPosition(-1);
                        fillParticipants(_collectionCreatedBy);
                        final List<MessageAndParticipant> _result;
                        // Sized to the row count, since each row becomes one list item.
                        _result = new ArrayList<MessageAndParticipant>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final MessageAndParticipant _item;
                            final MessageEntity _tmpMessage;
                            // The message is null only when all ten columns are NULL.
                            if (!(_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfChatThreadId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType))) {
                                final String _tmpMessageId;
                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }
                                final String _tmpChatThreadId;
                                if (_cursor.isNull(_cursorIndexOfChatThreadId)) {
                                    _tmpChatThreadId = null;
                                } else {
                                    _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId);
                                }
                                final String _tmpContent;
                                if (_cursor.isNull(_cursorIndexOfContent)) {
                                    _tmpContent = null;
                                } else {
                                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                                }
                                final String _tmpCreatedAt;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmpCreatedAt = null;
                                } else {
                                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                final List<AttachmentEntity> _tmpAttachments;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfAttachments);
                                }
                                _tmpAttachments = converter.parseAttachments(_tmp);
                                final int _tmpStatus;
                                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                final String _tmpCreatedBy;
                                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                    _tmpCreatedBy = null;
                                } else {
                                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                                }
                                final AssociationEntity _tmpAssociation;
                                // Association rebuilt only if at least one of its columns holds a
                                // value.
                                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType))) {
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfId);
                                    }
                                    final String _tmpTitle;
                                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                                        _tmpTitle = null;
                                    } else {
                                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                    }
                                    final String _tmpType;
                                    if (_cursor.isNull(_cursorIndexOfType)) {
                                        _tmpType = null;
                                    } else {
                                        _tmpType = _cursor.getString(_cursorIndexOfType);
                                    }
                                    _tmpAssociation = new AssociationEntity(_tmpId,_tmpTitle,_tmpType);
                                } else {
                                    _tmpAssociation = null;
                                }
                                _tmpMessage = new MessageEntity(_tmpMessageId,_tmpChatThreadId,_tmpContent,_tmpCreatedAt,_tmpAttachments,_tmpAssociation,_tmpStatus,_tmpCreatedBy);
                            } else {
                                _tmpMessage = null;
                            }
                            final ParticipantEntity _tmpParticipant;
                            // Null when created_by is NULL or the id has no stored participant.
                            if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfCreatedBy);
                                _tmpParticipant = _collectionCreatedBy.get(_tmpKey_1);
                            } else {
                                _tmpParticipant = null;
                            }
                            _item = new MessageAndParticipant(_tmpMessage,_tmpParticipant);
                            _result.add(_item);
                        }
                        // Committed only after the full list is built.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the query stays acquired because the
                        // next emission needs it again.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Releases the pooled query when the garbage collector finalizes this callable, tying
            // the release to the Flow's lifetime rather than to each run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Removes all memberships of the thread through the shared statement, which goes back for
     * reuse in finally after the transaction ends.
     */
    @Override
    public Object deleteChatMembers(final String chatThreadId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteChatMembersQuery.acquire();
                int _argIndex = 1;
                if (chatThreadId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, chatThreadId);
                }
                database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; a thread without members completes
                    // without error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteChatMembersQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Resolves to every membership row of the thread, each paired with its participant; a thread
     * with no rows gives an empty list.
     */
    @Override
    public Object getChatMembers(final String chatThreadId,
            final Continuation<? super List<ParticipantByChatThread>> $completion) {
        final String _sql = "SELECT * FROM chatMembers WHERE chat_thread == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (chatThreadId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatThreadId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<ParticipantByChatThread>>() {
            @Override
            public List<ParticipantByChatThread> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_thread");
                        final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participant");
                        // Keys come from the participant column. Example: rows for p1, p2, p1 give
                        // keys p1 and p2, one IN query with two placeholders, and both p1 rows
                        // then share the same ParticipantEntity instance.
                        final ArrayMap<String, ParticipantEntity> _collectionParticipant = new ArrayMap<String, ParticipantEntity>();
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            _tmpKey = _cursor.getString(_cursorIndexOfParticipantId);
                            if (!_collectionParticipant.containsKey(_tmpKey)) {
                                _collectionParticipant.put(_tmpKey, null);
                            }
                        }
                        // Rewinds after the key scan so the mapping loop reads every membership
                        // row again.
                        _cursor.moveToPosition(-1);
                        fillParticipants(_collectionParticipant);
                        final List<ParticipantByChatThread> _result;
                        // One item per membership row, so the list is sized to the row count.
                        _result = new ArrayList<ParticipantByChatThread>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ParticipantByChatThread _item;
                            final ParticipantChatThreadEntity _tmpChatMember;
                            // The membership entity is null only when both of its columns are
                            // NULL.
                            if (!(_cursor.isNull(_cursorIndexOfChatThreadId) && _cursor.isNull(_cursorIndexOfParticipantId))) {
                                final String _tmpChatThreadId;
                                if (_cursor.isNull(_cursorIndexOfChatThreadId)) {
                                    _tmpChatThreadId = null;
                                } else {
                                    _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId);
                                }
                                final String _tmpParticipantId;
                                if (_cursor.isNull(_cursorIndexOfParticipantId)) {
                                    _tmpParticipantId = null;
                                } else {
                                    _tmpParticipantId = _cursor.getString(_cursorIndexOfParticipantId);
                                }
                                _tmpChatMember = new ParticipantChatThreadEntity(_tmpChatThreadId,_tmpParticipantId);
                            } else {
                                _tmpChatMember = null;
                            }
                            final ParticipantEntity _tmpParticipant;
                            final String _tmpKey_1;
                            // The participant is looked up by the participant column for every
                            // row; it is null when no ParticipantEntity row has that id.
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfParticipantId);
                            _tmpParticipant = _collectionParticipant.get(_tmpKey_1);
                            _item = new ParticipantByChatThread(_tmpChatMember,_tmpParticipant);
                            _result.add(_item);
                        }
                        // Committed only after every row has been mapped.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Fills the values of the given map in place, its keys being participant ids; a key with no
     * matching row keeps the value it had, null from every caller in this class. It opens no
     * transaction of its own, and every caller here invokes it inside an open one.
     */
    public final void fillParticipants(
            @NonNull final ArrayMap<String, ParticipantEntity> map) {
        final Set<String> __mapKeySet = map.keySet();
        // An empty key set returns at once, so no query with an empty IN list is ever built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks to stay within SQLite's bind parameter limit.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Example: with a limit of 999, 2,100 keys go out as chunks of 999, 999 and 102; each
            // chunk is at or under the limit, so the recursive call takes the single-query path
            // below.
            ArrayMap<String, ParticipantEntity> __tmpInnerMap = new ArrayMap<String, ParticipantEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                // Only keys are copied into the chunk, each with a null value that the recursive
                // call fills.
                __tmpInnerMap.put(map.keyAt(__mapIndex), null);
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillParticipants(__tmpInnerMap);
                    // The cast selects the Map overload of putAll; the filled chunk values
                    // overwrite the null entries under the same keys in the caller's map.
                    map.putAll((java.util.Map<String, ParticipantEntity>) __tmpInnerMap);
                    // A new chunk map is started after each full chunk, so the next recursive call
                    // sees only the next group of keys.
                    __tmpInnerMap = new ArrayMap<String, ParticipantEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            // The last, partial chunk is handled here; when the key count is an exact multiple of
            // the limit, the counter is 0 and nothing is left to load.
            if (__tmpIndex > 0) {
                fillParticipants(__tmpInnerMap);
                map.putAll((java.util.Map<String, ParticipantEntity>) __tmpInnerMap);
            }
            // Returns so the single-query path below never runs for the oversized map.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `participant_id`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`student_id` FROM `ParticipantEntity` WHERE `participant_id` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one question mark per key, separated by commas; three keys
        // give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key and no other parameters, so the count equals the key set size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key set order from index 1; a null key binds NULL, which an IN comparison
        // never matches, so that entry stays null.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs without copying the cursor and without a cancellation signal, reading within
        // whatever transaction the caller has open.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // getColumnIndex gives -1 when the column is absent, in which case the method returns
            // and the map keeps its null values.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "participant_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "participant_id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
            while (_cursor.moveToNext()) {
                // Rows with a NULL participant_id are skipped, since they cannot match any key.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Rows whose id was not requested are ignored, so only keys already in the map
                    // get values.
                    if (__mapKeySet.contains(_tmpKey)) {
                        final ParticipantEntity _item_1;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpStudentId;
                        if (_cursor.isNull(_cursorIndexOfStudentId)) {
                            _tmpStudentId = null;
                        } else {
                            _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
                        }
                        _item_1 = new ParticipantEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatarUrl,_tmpType,_tmpStudentId);
                        // Replaces the null value for this key; if more than one row shared an id,
                        // the last one read would remain.
                        map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // The cursor closes in finally, whether mapping succeeds or throws.
            _cursor.close();
        }
    }
}
