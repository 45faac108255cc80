package app.attachment

import wj.b_2

/**
 * Snake_case keys are sent, so all three fields serialize under their literal names.
 */
data class CreateAttachmentRequestDTO(
    @b_2("file_name")
    val file_name: String? = null,
    @b_2("mime_type")
    val mime_type: String? = null,
    @b_2("alt_text")
    val alt_text: String? = null
)
