package app.attachment

import wj.b_2

/**
 * The server returns camelCase keys except alt_text, which keeps snake_case; the annotations map
 * each one.
 */
data class CreateAttachmentResponse(
    @b_2("id")
    val id: String? = null,
    @b_2("presignedUrl")
    val presigned_url: String? = null,
    @b_2("publicUrl")
    val public_url: String? = null,
    @b_2("fileName")
    val file_name: String? = null,
    @b_2("mimeType")
    val mime_type: String? = null,
    @b_2("alt_text")
    val alt_text: String? = null
)
