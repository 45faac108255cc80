/*
 * Callbacks through which attachment list rows report open, delete, download and share actions.
 */
package app.attachments.ui

import app.attachments.model.AttachmentUi

interface AttachmentActionListener {
    fun onItemOpened(attachment: AttachmentUi)
    fun onItemDeleted(attachment: AttachmentUi)
    fun onItemDownloaded(attachment: AttachmentUi)
    fun onItemShared(attachment: AttachmentUi)
}
