/*
 * Shows a paged list of MessageUI rows in a RecyclerView, choosing either a single-message layout
 * or a group layout for each row. The layout resource id doubles as the view type, so
 * getItemViewType and onCreateViewHolder must agree on it. Every created binding gets the shared
 * view model, and onBindViewHolder sets the row's MessageUI on whichever holder type was built.
 */
package messages.list.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.ui.list.BaseListAdapter
import com.branelor.reno610.R
import messages.list.databinding.MessagesListGroupItemBinding
import messages.list.databinding.MessagesListItemBinding
import messages.list.models.MessageUI

class MessagesListAdapter(
    private val viewModel: MessagesListViewModel
) : BaseListAdapter<MessageUI>(diffCallback) {

    companion object {
        private val diffCallback = DiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        // The elvis operator binds tighter than >=, so a null item or null count counts as 0. For
        // example, count 2 gets the single layout and count 3 gets the group layout.
        return if (getItem(position)?.count ?: 0 >= 3)
            R.layout.messages_list_group_item
        else
            R.layout.messages_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item, such as a placeholder, binds nothing and leaves the holder's earlier
        // MessageUI in place.
        item?.let {
            when (holder) {
                is MessageViewHolder -> holder.binding.messageUI = it
                is GroupViewHolder -> holder.binding.messageUI = it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.messages_list_group_item) {
            val layoutInflater = LayoutInflater.from(parent.context)
            DataBindingUtil.inflate<MessagesListGroupItemBinding>(
                layoutInflater,
                R.layout.messages_list_group_item,
                parent,
                false
            ).apply {
                // The view model is set once when the row is created rather than on each bind,
                // since all rows share it.
                this.viewModel = this@MessagesListAdapter.viewModel
            }.let {
                GroupViewHolder(it)
            }
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            DataBindingUtil.inflate<MessagesListItemBinding>(
                layoutInflater,
                R.layout.messages_list_item,
                parent,
                false
            ).apply {
                this.viewModel = this@MessagesListAdapter.viewModel
            }.let {
                MessageViewHolder(it)
            }
        }
    }

    inner class MessageViewHolder(
        val binding: MessagesListItemBinding
    ) : BaseViewHolder(binding)

    inner class GroupViewHolder(
        val binding: MessagesListGroupItemBinding
    ) : BaseViewHolder(binding)

    /**
     * Rows are matched by id. A change to content or isRead rebinds the row, but a change to any
     * other field, such as count, does not.
     */
    class DiffCallback : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            return oldItem.id == newItem.id
                    && oldItem.content == newItem.content
                    && oldItem.isRead == newItem.isRead
        }
    }
}
