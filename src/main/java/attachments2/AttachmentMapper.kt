/*
 * Turns a possibly null attachment response into an Attachment, putting an empty string in for any
 * missing field or a null response.
 */
package attachments2

import app.attachment.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment

class AttachmentMapper {

    fun toAttachment(attachmentContent: CreateAttachmentResponse?) = Attachment(
        attachmentContent?.id ?: "",
        attachmentContent?.presigned_url ?: "",
        attachmentContent?.public_url ?: "",
        attachmentContent?.file_name ?: "",
        attachmentContent?.mime_type ?: ""
    )

}
