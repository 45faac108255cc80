/*
 * Gson request body with an optional file name, MIME type and alt text, sent under snake_case
 * keys.
 */
package app.attachment

import com.google.gson.annotations.SerializedName

data class CreateAttachmentRequestDTO(
    @SerializedName("file_name")
    val file_name: String? = null,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("alt_text")
    val alt_text: String? = null
)
