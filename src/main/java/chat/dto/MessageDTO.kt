/*
 * Gson maps one chat message, nesting its association, attachments, creating participant and read
 * receipts in the other DTO types of this package.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; createdAt stays a raw String, so any date parsing
 * happens outside this class, and deliveryId is kept apart from id.
 */
data class MessageDTO(
    @field:SerializedName(value = "delivery_id", alternate = ["deliveryId"]) val deliveryId: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("association") val association: AssociationDTO? = null,
    @field:SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @field:SerializedName(value = "chat_thread_id", alternate = ["chatThreadId"]) val chatThreadId: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName(value = "created_at", alternate = ["createdAt"]) val createdAt: String? = null,
    @field:SerializedName(value = "created_by", alternate = ["createdBy"]) val createdBy: ParticipantDTO? = null,
    @field:SerializedName(value = "read_receipts", alternate = ["readReceipts"]) val readReceipts: List<ReadReceiptDTO>? = null
)
