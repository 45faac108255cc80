/*
 * Describes one file attached to an assignment or to submission content, as Gson decodes it.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @SerializedName("id") val id: String?,

    @SerializedName("fileName") val fileName: String?,

    @SerializedName("url") val url: String?,

    @SerializedName("mimeType") val mimeType: String?,

    @SerializedName("altText") val altText: String?
)
