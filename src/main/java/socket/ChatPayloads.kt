package socket

import com.google.gson.annotations.SerializedName

/** The channel a socket subscribes to: a chat thread's, the school's, or a user's class inbox. */
data class ChatSubscribeRequest(
    @field:SerializedName("channel") val channel: String?,
    @field:SerializedName("chat_thread_id") val chatThreadId: String? = null,
    @field:SerializedName("org_id") val orgId: String? = null,
    @field:SerializedName("id") val chatSubscription: String? = null
)

/** A subscribe frame; command is the channel's identifier, as a JSON text. */
data class ChatSubscriptionCommand(
    @field:SerializedName("identifier") val command: String,
    @field:SerializedName("command") val action: String = "subscribe"
)

/** A frame that sends data on a channel; message is the data, as a JSON text. */
data class SocketDataFrame(
    @field:SerializedName("identifier") val command: String,
    @field:SerializedName("data") val message: String,
    @field:SerializedName("command") val action: String = "message"
)

/** A message sent, or a receipt of messages read, in a chat thread. */
data class ChatSendMessage(
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("chat_thread_id") val chatThreadId: String,
    @field:SerializedName("message_ids") val messageIds: List<String>
)
