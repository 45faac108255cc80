/*
 * Bundles the text, feedback, timestamps and attachments that Submission embeds; every field
 * defaults to empty, so Content() needs no arguments.
 */
package app.assignments.model

import com.branelor.rooms.message_thread.provider.domain.models.Attachment

data class Content(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<Attachment> = emptyList()
)
