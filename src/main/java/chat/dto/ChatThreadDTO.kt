/*
 * Gson maps one chat thread summary, nesting ParticipantDTO entries and the last MessageDTO sent,
 * so a single parse fills the thread, its members and its latest message.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any subset of keys parses; attachmentCount
 * arrives as a String, and unreadMessages as a nullable Boolean whose null is a third state apart
 * from true and false.
 */
data class ChatThreadDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName(value = "class_id", alternate = ["classId"]) val classId: String? = null,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName(value = "unread_messages", alternate = ["unreadMessages"]) val unreadMessages: Boolean? = null,
    @field:SerializedName("participants") val participants: List<ParticipantDTO>? = null,
    @field:SerializedName(value = "attachment_count", alternate = ["attachmentCount"]) val attachmentCount: String? = null,
    @field:SerializedName(value = "last_message_sent", alternate = ["lastMessageSent"]) val lastMessageSent: MessageDTO? = null,
    @field:SerializedName(value = "term_id", alternate = ["termId"]) val termId: String? = null
)
