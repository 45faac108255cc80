/*
 * Defines the Room table of chat messages, each tied to one chat thread. Attachment lists go
 * through AttachmentJsonConverter, and the association fields are flattened into the same row.
 */
package app.chat.model2

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters

/**
 * Deleting a chat thread also deletes its messages, and the chatThreadId index serves lookups and
 * cascade checks by thread.
 */
@Entity(
    tableName = "messages_table2",
    foreignKeys = [
        ForeignKey(
            entity = ChatThreadEntity::class,
            parentColumns = ["id"],
            childColumns = ["chatThreadId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["chatThreadId"])]
)
@TypeConverters(AttachmentJsonConverter::class)
data class MessageEntity(
    val messageId: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String,
    val attachments: List<AttachmentEntity>?,
    @Embedded
    val association: AssociationEntity?,
    val status: Int,
    val createdBy: String
)
