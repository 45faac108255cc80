/*
 * Chat thread value in which every field has a default; unreadMessages starts true and
 * lastMessageSent is a Message with status 3.
 */
package app.chat.model

data class ChatThread constructor(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: Message = Message(status = 3),
    val participants: List<Participant> = listOf(),
    val unreadMessages: Boolean = true

)
