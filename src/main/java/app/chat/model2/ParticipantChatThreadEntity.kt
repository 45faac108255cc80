/*
 * Defines the many-to-many link table between chat threads and participants, with one row per
 * participant in a thread.
 */
package app.chat.model2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows each pair only once. No onDelete is set, so deleting a still-linked
 * thread or participant fails the constraint.
 */
@Entity(
    tableName = "participant_chat_thread_cross_ref",
    primaryKeys = ["chatThreadId", "participantId"],
    foreignKeys = [
        ForeignKey(
            entity = ChatThreadEntity::class,
            parentColumns = ["id"],
            childColumns = ["chatThreadId"]
        ),
        ForeignKey(
            entity = ParticipantEntity::class,
            parentColumns = ["id"],
            childColumns = ["participantId"]
        )
    ]
)
/**
 * Separate indexes serve lookups from either side.
 */
data class ParticipantChatThreadEntity(
    @ColumnInfo(index = true) val chatThreadId: String = "",
    @ColumnInfo(index = true) val participantId: String = ""
)
