/*
 * Handles download results for attachments shown inside thread messages. On success it finds the
 * first message that has any attachment with the downloaded url, redraws just that row with a
 * ProgressPayload naming the url, and shows a success snackbar. On error it redraws the row at the
 * fragment's recorded download position and shows an error snackbar. Progress updates do nothing.
 */
package app.messagethread

import attachments.MediaDownloader
import app.ui.ContextThemeColors
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import messages.MessagesAdapter

internal class MessageDownloadListener(
    private val fragment: MessagesThreadFragment,
) : MediaDownloader.DownloadCallback {

    override fun onSuccess(url: String) {
        val adapter = fragment.messagesThreadAdapter
        val index = adapter.currentList?.let { messages ->
            messages.indexOfFirst { message ->
                message.messageAttachments.any { it.url == url }
            }
        }
        if (index != null) {
            adapter.notifyItemChanged(
                index,
                MessagesAdapter.ProgressPayload(url),
            )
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
        fragment.messagesThreadAdapter.notifyItemChanged(fragment.downloadPosition)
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
