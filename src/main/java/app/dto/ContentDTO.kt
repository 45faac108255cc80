/*
 * Holds the body of a submission, with its feedback, version and timestamps, as Gson decodes it.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing attachments key yields null rather than an empty list.
 */
data class ContentDTO(
    @SerializedName("id") val id: String?,

    @SerializedName("content") val content: String?,

    @SerializedName("feedback") val feedback: String?,

    @SerializedName("version") val version: String?,

    @SerializedName("createdAt") val createdAt: String?,

    @SerializedName("turnedAt") val turnedAt: String?,

    @SerializedName("attachments") val attachments: List<AttachmentDTO>?
)
