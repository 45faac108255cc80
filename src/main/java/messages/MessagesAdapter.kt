package messages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.MessageUI
import app.util.formatTime12Hour
import com.branelor.reno610.R

/**
 * A thread's messages, the newest at the bottom: each by its author (none for the user's own),
 * its text and its time, or that it is still being sent or was not sent.
 */
class MessagesAdapter(private val userId: String) : PagedListAdapter<MessageUI, MessagesAdapter.MessageViewHolder>(Diff) {

    class MessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.message_item, parent, false)
    ) {
        val author: TextView = itemView.requireViewById(R.id.author)
        val content: TextView = itemView.requireViewById(R.id.content)
        val timestamp: TextView = itemView.requireViewById(R.id.timestamp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(parent)

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position) ?: return
        holder.author.text = if (message.createdBy.id == userId) "" else message.createdBy.fullName.trim()
        holder.content.text = message.content
        val own = message.createdBy.id == userId
        holder.timestamp.text = when {
            own && message.status == 1 -> holder.itemView.context.getString(R.string.message_pending)
            message.status == 2 -> holder.itemView.context.getString(R.string.message_failed)
            else -> message.createdAt.replace('T', ' ').take(16).formatTime12Hour()
        }
    }

    private object Diff : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
    }
}
