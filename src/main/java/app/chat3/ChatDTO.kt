/*
 * Describes one chat thread as Gson maps it from JSON, with the last message sent and the
 * participant list nested inside. Each field with an alternate name is read from either its
 * snake_case or its camelCase key. Gson writes only the snake_case name back out. Any key missing
 * from the input leaves its field null.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

/**
 * unreadMessages and unreadMessagesCount are read independently, and nothing here keeps the flag
 * and the count in agreement.
 */
data class ChatDTO(
                   @field:SerializedName("attachment_count", alternate = ["attachmentCount"]) val attachmentCount: String? = null,
                   @field:SerializedName("channel") val channel: String? = null,
                   @field:SerializedName("class_id", alternate = ["classId"]) val classId: String? = null,
                   @field:SerializedName("id") val id: String? = null,
                   @field:SerializedName("last_message_sent", alternate = ["lastMessageSent"]) val lastMessageSent: LastMessageSentDTO? = null,
                   @field:SerializedName("participants") val participants: List<ParticipantDTO>? = null,
                   @field:SerializedName("term_id", alternate = ["termId"]) val termId: String? = null,
                   @field:SerializedName("title") val title: String? = null,
                   @field:SerializedName("unread_messages", alternate = ["unreadMessages"]) val unreadMessages: Boolean? = null,
                   @field:SerializedName("unread_messages_count", alternate = ["unreadMessagesCount"]) val unreadMessagesCount: Int? = null
)
