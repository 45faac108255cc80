/*
 * Room queries over MessageEntity rows and the chatMembers table, all keyed by thread id. The
 * paged query sorts by status first, so live messages (1) come before failed ones (2) and server
 * pages (3), each group newest first. observeMessages emits only status 1 rows.
 * deleteMessagesByThread removes just status 3 rows, so the server's pages can be cleared without
 * touching live or failed messages.
 */
package chat.storage

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.chat.model2.MessageAndParticipant
import app.chat.model2.MessageEntity
import app.chat.model2.ParticipantByChatThread
import app.chat.model2.ParticipantChatThreadEntity
import app.chat.model2.ParticipantEntity
import kotlinx.coroutines.flow.Flow

/**
 * A thread's messages with their senders, and the thread's members. Status 1 is a message sent or
 * received live, 2 one that failed, 3 one of the server's pages.
 */
@Dao
interface MessageDao {
    /**
     * IGNORE keeps an existing member row when one with the same key is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatMember(chatMember: ParticipantChatThreadEntity)

    /**
     * REPLACE overwrites a message with the same key, so inserting it again updates it; the Long
     * returned is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: MessageEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertParticipants(participants: List<ParticipantEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatMembers(chatMembers: List<ParticipantChatThreadEntity>)

    @Delete
    suspend fun deleteMessage(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<MessageEntity>)

    /**
     * The transaction makes Room read the message and its related participant together in one
     * consistent read.
     */
    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE message_id = ?")
    suspend fun getMessageById(messageId: String): MessageAndParticipant?

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC")
    fun getMessagesPaged(chatThreadId: String): DataSource.Factory<Int, MessageAndParticipant>

    @Query("DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'")
    suspend fun deleteMessagesByThread(chatThreadId: String)

    /**
     * With IGNORE, an existing participant with the same key stays as it was; only a new one is
     * added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateParticipant(participant: ParticipantEntity)

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC")
    fun observeMessages(chatThreadId: String): Flow<List<MessageAndParticipant>>

    @Query("DELETE FROM chatMembers WHERE chat_thread == ?")
    suspend fun deleteChatMembers(chatThreadId: String)

    @Transaction
    @Query("SELECT * FROM chatMembers WHERE chat_thread == ?")
    suspend fun getChatMembers(chatThreadId: String): List<ParticipantByChatThread>
}
