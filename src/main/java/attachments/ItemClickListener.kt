package attachments

import android.view.View
import app.attachments.model.AttachmentUI

/**
 * A tap on a message's file: action 1 (its download button) downloads it, and the row (0) or the
 * image (2) opens it.
 */
class ItemClickListener(
    private val adapter: AttachmentsAdapter,
    private val item: AttachmentUI,
    private val action: Int,
) : View.OnClickListener {
    /**
     * Any action other than 1 opens the item, not only 0 and 2.
     */
    override fun onClick(view: View) {
        if (action == 1) adapter.listener.onItemDownloaded(item) else adapter.listener.onItemOpened(item)
    }
}
