/*
 * Turns a stored Chat into an inbox row, and turns a row back into the ThreadUI that opens it,
 * with the row's participants.
 */
package messages.list.models

import app.ui.model.ParticipantUI
import app.util.formatShortDate
import chat.Chat
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/** The inbox's rows from its stored threads, and the thread a row opens. */
class MessageMapper {
    fun map(chat: Chat) = MessageUI(
        id = chat.id,
        title = chat.participantsNames.joinToString().ifEmpty { chat.title },
        content = chat.lastMessageSent,
        sentAt = if (chat.lastMessageSentAt.isEmpty()) "" else chat.lastMessageSentAt.formatShortDate(),
        isRead = !chat.unreadMessages,
        unreadCount = chat.unreadMessagesCount,
        count = chat.totalParticipants,
        participantIds = chat.participantsIds,
        participantNames = chat.participantsNames
    )

    fun toThread(item: MessageUI) = ThreadUI(
        item.id,
        item.participantIds.zip(item.participantNames) { id, name -> ParticipantUI(id, name) }
    )
}
