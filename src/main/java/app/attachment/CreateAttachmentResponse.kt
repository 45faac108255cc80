/*
 * Gson model of the attachment-creation reply. Its JSON keys are camelCase except alt_text, they
 * map onto snake_case properties, and any absent field stays null.
 */
package app.attachment

import com.google.gson.annotations.SerializedName

data class CreateAttachmentResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("presignedUrl")
    val presigned_url: String? = null,
    @SerializedName("publicUrl")
    val public_url: String? = null,
    @SerializedName("fileName")
    val file_name: String? = null,
    @SerializedName("mimeType")
    val mime_type: String? = null,
    @SerializedName("alt_text")
    val alt_text: String? = null
)
