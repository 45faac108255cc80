package app.messagethread

import android.view.MenuItem
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

/** The thread's attachments item: opens the files sent in the open thread. */
class AttachmentsMenuClickListener(private val fragment: MessagesThreadFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.messagesViewModel
        // With no thread loaded yet, the tap does nothing but is still consumed.
        viewModel._chatThread.value?.let { viewModel.navigate(MessageThreadToAttachmentsAction(it.id)) }
        return true
    }
}
