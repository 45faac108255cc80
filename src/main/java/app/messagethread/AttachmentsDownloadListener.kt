/*
 * Handles the result of a media download started from the thread attachments screen. On success it
 * finds the first adapter item whose url matches the downloaded one, redraws that row with a
 * partial-update payload and shows a success snackbar. On error it redraws the row at the
 * fragment's stored download position and shows an error snackbar. Progress callbacks do nothing.
 */
package app.messagethread

import attachments.MediaDownloader
import app.ui.ContextThemeColors
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment

internal class AttachmentsDownloadListener(
    private val fragment: MessagesThreadAttachmentsFragment,
) : MediaDownloader.DownloadCallback {

    override fun onSuccess(url: String) {
        val adapter = fragment.attachmentsAdapter
        checkNotNull(adapter)
        // indexOfFirst gives -1 when no item's url matches, so index is null only when the adapter
        // has no current list.
        val index = adapter.currentList?.let { list ->
            list.indexOfFirst { it.url == url }
        }
        if (index != null) {
            adapter.notifyItemChanged(index, 1)
        }
        ContextThemeColors.showSnackbarText(
            fragment.binding.root,
            fragment.resources.getString(R.string.download_successful),
            false,
            false,
            null,
            14,
        )
    }

    override fun onProgress() { }

    override fun onError(s: String) {
        fragment.attachmentsAdapter.notifyItemChanged(fragment.downloadPosition)
        ContextThemeColors.showSnackbarRes(
            fragment.binding.root,
            R.string.error_message,
            true,
            false,
            null,
            12,
        )
    }
}
