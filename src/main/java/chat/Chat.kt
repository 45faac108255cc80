/*
 * Describes one chat thread, with a default for every field so that partial data still builds an
 * instance.
 */
package chat

/**
 * attachmentCount is a String while the other counts are Int, and unreadMessages defaults to true.
 */
data class Chat(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: String = "",
    val participantsAvatarUrl: List<String> = listOf(),
    val participantsNames: List<String> = listOf(),
    val participantsIds: List<String> = listOf(),
    val lastMessageSentAt: String = "",
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val chatType: String = "",
    val totalParticipants: Int = 0
)
