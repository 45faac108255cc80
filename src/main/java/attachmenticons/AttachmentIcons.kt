package attachmenticons

import android.widget.ImageView
import app.attachments.model.AttachmentKind
import app.attachments.model.AttachmentUI
import com.branelor.reno610.R

/** The icon of an attachment row by its kind: an image, a link or another file. */
object AttachmentIcons {
    /**
     * Java calls this as AttachmentIcons.setIcon, with no INSTANCE.
     */
    @JvmStatic
    fun setIcon(view: ImageView, attachment: AttachmentUI?) {
        // A null attachment, or any kind besides image and link, shows the documents icon.
        view.setImageResource(
            when (attachment?.kind) {
                AttachmentKind.IMAGE -> R.drawable.ic_upload_file
                AttachmentKind.LINK -> R.drawable.ic_website
                else -> R.drawable.ic_documents
            }
        )
    }
}
