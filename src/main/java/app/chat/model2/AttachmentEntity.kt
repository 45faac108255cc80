/*
 * One message attachment; AttachmentJsonConverter parses and writes lists of these as JSON.
 */
package app.chat.model2

data class AttachmentEntity(
    val id: String = "",
    val altText: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val url: String = ""
)
