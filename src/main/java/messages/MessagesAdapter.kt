package messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.ui.ClickHandler
import app.attachments.ui.AttachmentActionListener
import attachments.AttachmentsAdapter
import app.ui.model.MessageUI
import app.util.formatTime12Hour
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel

/**
 * A thread's messages, the newest at the bottom: each by its author (none for the user's own),
 * its text, its files and its time, or that it is still being sent or was not sent. A tap on the
 * user's own message shows its time, or offers to send it again when it was not sent.
 */
class MessagesAdapter(@JvmField val viewModel: MessagesThreadViewModel, private val listener: AttachmentActionListener) :
    PagedListAdapter<MessageUI, MessagesAdapter.MessageViewHolder>(Diff) {

    open class MessageViewHolder(@JvmField val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** A file of the row's message has been downloaded. */
    class ProgressPayload(val url: String)

    class OutgoingMessageViewHolder(binding: MessageItemBinding, @JvmField val outer: MessagesAdapter) :
        MessageViewHolder(binding)

    /**
     * An unloaded row, or a message by anyone else, counts as incoming; binding then tests the
     * holder's class, not the type.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position)?.createdBy?.id == viewModel.currentUserId) OUTGOING else INCOMING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = MessageItemBinding(LayoutInflater.from(parent.context).inflate(R.layout.message_item, parent, false))
        return if (viewType == OUTGOING) OutgoingMessageViewHolder(binding, this) else MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position) ?: return
        val binding = holder.binding
        // The user's own messages show no author.
        binding.author.text = if (holder is OutgoingMessageViewHolder) "" else message.createdBy.fullName.trim()
        binding.content.text = message.content
        // A new files adapter on each full bind, aligned to the message's side; the payload bind
        // reaches it back through the list.
        val files = AttachmentsAdapter(if (holder is OutgoingMessageViewHolder) AttachmentsAdapter.Alignment.END else AttachmentsAdapter.Alignment.START, listener)
        binding.attachments.adapter = files
        files.submitList(message.messageAttachments)
        binding.attachments.visibility = if (message.messageAttachments.isEmpty()) View.GONE else View.VISIBLE
        // Status 1 shows pending only on the user's own rows and status 2 shows failed on any row;
        // otherwise the 'T' of the time becomes a space and its first 16 characters, date to
        // minutes, are formatted.
        binding.timestamp.text = when {
            holder is OutgoingMessageViewHolder && message.status == 1 -> holder.itemView.context.getString(R.string.message_pending)
            message.status == 2 -> holder.itemView.context.getString(R.string.message_failed)
            else -> message.createdAt.replace('T', ' ').take(16).formatTime12Hour()
        }
        if (holder is OutgoingMessageViewHolder) {
            // A sent message keeps its time hidden until it is tapped.
            binding.timestamp.visibility = if (message.status == 3) View.GONE else View.VISIBLE
            // Only the user's own rows take taps.
            holder.itemView.setOnClickListener(ClickHandler(message, holder, this@MessagesAdapter))
        }
    }

    /**
     * A bind with no download payload falls back to the full bind; with one, only the files
     * adapter hears of it, and any other payloads are passed over.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: MutableList<Any>) {
        val progress = payloads.filterIsInstance<ProgressPayload>()
        if (progress.isEmpty()) return onBindViewHolder(holder, position)
        // The cast holds because every full bind sets an AttachmentsAdapter.
        progress.forEach { (holder.binding.attachments.adapter as AttachmentsAdapter).notifyDownloadSucceeded(it.url) }
    }

    /**
     * Rows match by id, and any change the data class compares, such as status, rebinds the row.
     */
    private object Diff : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
    }

    private companion object {
        const val INCOMING = 0
        const val OUTGOING = 1
    }
}
