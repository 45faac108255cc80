/*
 * Gson maps one message attachment, writing snake_case keys and also accepting the camelCase
 * alternates when reading; any missing key leaves its field null.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName(value = "alt_text", alternate = ["altText"]) val altText: String? = null,
    @field:SerializedName(value = "file_name", alternate = ["fileName"]) val fileName: String? = null,
    @field:SerializedName(value = "mime_type", alternate = ["mimeType"]) val mimeType: String? = null,
    @field:SerializedName("url") val url: String? = null
)
