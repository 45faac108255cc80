/*
 * Chat summary record; every field is read-only except the unread flag and the unread count, which
 * can be changed on an existing instance.
 */
package app.chat2

data class ChatEntity(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: Int,
    val lastMessage: String,
    val participantsIds: List<String>,
    val participantsAvatarUrl: List<String>,
    val participantNames: List<String>,
    val sentAt: String,
    var unreadMessages: Boolean,
    var unreadMessagesCount: Int,
    val chatType: String,
    val totalParticipants: Int,
)
