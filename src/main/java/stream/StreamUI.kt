/*
 * Carries one stream post for display: its author, texts, dates, post type and the UI attachments
 * shown with it.
 */
package stream

import app.attachments.model.AttachmentUI

data class StreamUI(
    val id: String,
    val author: Author,
    val avatar: String,
    val title: String,
    val body: String,
    val date: String,
    val dueDate: String,
    val time: String,
    val userId: String,
    val fileRequired: Boolean,
    val postType: PostType,
    val attachments: List<AttachmentUI>
)
