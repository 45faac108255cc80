/*
 * Maps an attachment's JSON fields with Gson. Every field is nullable and defaults to null, so a
 * missing key stays null.
 */
package app.classroom.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("altText") val altText: String? = null
)
