/*
 * Chat message with author, association, attachments and read receipts; only status lacks a
 * default, so each construction site must supply it.
 */
package app.chat.model

import com.branelor.rooms.message_thread.provider.domain.models.MessageAttachment

data class Message constructor(
    val id: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: Association = Association(),
    val messageAttachments: List<MessageAttachment> = listOf(),
    val content: String = "",
    val readReceipts: List<ReadReceipt> = listOf(),
    val status: Int
)
