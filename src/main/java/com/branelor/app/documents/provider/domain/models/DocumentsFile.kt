package com.branelor.app.documents.provider.domain.models

import app.documents.model.DocumentsItem

/** A file of a documents section: its name, address, extension and size as the server gives it. */
data class DocumentsFile(
    val fileName: String,
    val url: String,
    val fileExtension: String,
    val fileSize: String
) : DocumentsItem()
