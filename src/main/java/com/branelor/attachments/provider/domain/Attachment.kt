package com.branelor.attachments.provider.domain

/** A file uploaded to the rooms API: its presigned upload address and its public address. */
data class Attachment(
    val id: String = "",
    val url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val alt_text: String? = null
)
