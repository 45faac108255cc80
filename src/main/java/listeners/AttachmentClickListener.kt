package listeners

import android.view.View
import adapters.AttachmentsAdapter
import app.attachments.model.AttachmentUI

/** A file's row: opens the file through the row's listener. */
class AttachmentClickListener(
    private val holder: AttachmentsAdapter.AttachmentViewHolder,
    private val attachment: AttachmentUI
) : View.OnClickListener {
    /**
     * The listener is read from the holder at click time, not when this is built.
     */
    override fun onClick(view: View) {
        holder.listener.onItemOpened(attachment)
    }
}
