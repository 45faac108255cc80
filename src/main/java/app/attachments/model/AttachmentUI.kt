/*
 * Parcelable row model for an attachment that works out its FileType from mimeType and, from that
 * type, the kind used for display.
 */
package app.attachments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentUI(
    val id: String = "",
    var fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = ""
) : Parcelable {
    /**
     * An empty mimeType skips the lookup and gives UNDEFINED, which maps to kind FILE.
     */
    val fileType =
        if (mimeType.isNotEmpty()) FileType.fromMimeType(mimeType) else FileType.UNDEFINED

    val kind =
        when (fileType) {
            FileType.IMAGE, FileType.SPECIAL -> AttachmentKind.IMAGE
            FileType.LINK -> AttachmentKind.LINK
            else -> AttachmentKind.FILE
        }
}

/** The name most of the attachment code gives the row model. */
typealias AttachmentUi = AttachmentUI
