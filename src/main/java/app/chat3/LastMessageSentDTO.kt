/*
 * Holds the latest message of a chat thread, with its author, association and raw attachment and
 * receipt lists, parsed by Gson from snake_case or camelCase keys.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

/**
 * Only content and createdAt are public; the other fields are private vars that Gson fills by
 * reflection. Attachments and read receipts are List<Any>, so Gson yields untyped values such as
 * maps for JSON objects.
 */
data class LastMessageSentDTO(
    @field:SerializedName("association")
    private var association: AssociationDTO? = null,
    @field:SerializedName("attachments")
    private var attachments: List<Any>? = null,
    @field:SerializedName("chat_thread_id", alternate = ["chatThreadId"])
    private var chatThreadId: String? = null,
    @field:SerializedName("content")
    val content: String? = null,
    @field:SerializedName("created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @field:SerializedName("created_by", alternate = ["createdBy"])
    private var createdBy: ParticipantDTO? = null,
    @field:SerializedName("id")
    private var id: String? = null,
    @field:SerializedName("read_receipts", alternate = ["readReceipts"])
    private var readReceipts: List<Any>? = null
)
