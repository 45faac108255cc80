/*
 * Gson maps a receipt's reader and its read_at time, kept as a raw String.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class ReadReceiptDTO(
    @field:SerializedName("participant") val participant: ParticipantDTO? = null,
    @field:SerializedName(value = "read_at", alternate = ["readAt"]) val readAt: String? = null
)
