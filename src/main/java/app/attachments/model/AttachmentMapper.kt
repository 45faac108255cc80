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
     * The link string fills id, url and name; mimeType "LINK" is an alias of FileType.LINK, so
     * kind becomes LINK.
     */
    fun fromLink(link: String) =
        AttachmentUI(
            id = link,
            url = link,
            fileName = link,
            mimeType = FileType.LINK.name
        )
}
