/*
 * Lists message-thread recipients with DiffUtil. Each recipient gets a data-bound row, which
 * receives its item on every bind and the shared MessagesThreadViewModel once, when the view
 * holder is created.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import databinding.RecipientListItemBinding
import app.ui.model.RecipientUI

class RecipientListAdapter(
    private val viewModel: MessagesThreadViewModel
) :
    ListAdapter<RecipientUI, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    companion object {
        private val ITEM_CALLBACK =
            object : DiffUtil.ItemCallback<RecipientUI>() {
                // Identity is the recipientId, so changes to other fields count as content
                // changes.
                override fun areItemsTheSame(
                    oldItem: RecipientUI,
                    newItem: RecipientUI
                ): Boolean {
                    return oldItem.recipientId == newItem.recipientId
                }

                override fun areContentsTheSame(
                    oldItem: RecipientUI,
                    newItem: RecipientUI
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    class RecipientViewHolder(val binding: RecipientListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever returns a RecipientViewHolder,
         * whatever the view type.
         */
        val viewHolder = holder as RecipientViewHolder
        val item = getItem(position)
        viewHolder.binding.item = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecipientListItemBinding =
            RecipientListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // The view model is the same for every row, so it is set once here rather than on each
        // bind.
        binding.viewModel = viewModel
        return RecipientViewHolder(binding)
    }
}
