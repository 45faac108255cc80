/*
 * Data class with the same five string fields as Attachment, compared by value.
 */
package com.branelor.rooms.message_thread.provider.domain.models

import androidx.annotation.Keep

@Keep
data class MessageAttachment(
    val id: String = "",
    val altText: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val url: String = ""
)
