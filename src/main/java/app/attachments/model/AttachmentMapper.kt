package app.attachments.model

import com.branelor.rooms.message_thread.provider.domain.models.Attachment

class AttachmentMapper {
    /**
     * fileSize keeps its empty default.
     */
    fun toUi(attachment: Attachment) =
        AttachmentUI(
            id = attachment.id,
            url = attachment.url,
            mimeType = attachment.mimeType,
            fileName = attachment.fileName
        )

    /**
     * The link string fills id, url and name; mimeType "LINK" matches no alias in FileType, so
     * kind becomes FILE.
     */
    fun fromLink(link: String) =
        AttachmentUI(
            id = link,
            url = link,
            fileName = link,
            mimeType = FileType.LINK.name
        )
}
