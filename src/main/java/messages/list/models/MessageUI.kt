package messages.list.models

/**
 * A thread of the inbox: the other members' names, the last message and its time, whether it
 * is read, and how many members it has (three or more show as a group).
 */
data class MessageUI(
    val id: String,
    val title: String,
    val content: String,
    val sentAt: String,
    val isRead: Boolean,
    val unreadCount: Int,
    val count: Int?,
    val participantIds: List<String>,
    val participantNames: List<String>
)
