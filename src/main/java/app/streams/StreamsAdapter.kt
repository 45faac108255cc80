/*
 * Binds StreamUI posts into list rows. Every holder shares the adapter's StreamsViewModel through
 * its binding, and an assignment title forwards a navigation request to that view model. Each
 * holder wires its own click listeners once when it is created, while per-item data and the title
 * click are set on every bind.
 */
package app.streams

import stream.PostType

import app.ui.BaseViewHolder
import app.ui.list.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.StreamsListItemBinding
import stream.StreamUI

class StreamsAdapter(val viewModel : StreamsViewModel) : BaseListAdapter<StreamUI>(DIFF_CALLBACK) {

    /**
     * Items match by id; contents compare by StreamUI equality, so any field change rebinds the
     * row.
     */
    class StreamDiffCallback : DiffUtil.ItemCallback<StreamUI>() {
        override fun areContentsTheSame(oldItem: StreamUI, newItem: StreamUI): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: StreamUI, newItem: StreamUI): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * The view model is set once at creation, because holders are reused for different items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return StreamViewHolder(
            StreamsListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
        ).apply {
            binding.viewModel = viewModel
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stream = getItem(position)
        // A null item is skipped, so the row keeps whatever it showed before.
        stream?.let {
            (holder as StreamViewHolder).binding.post = stream
            // An assignment post's title opens the assignment to turn in.
            holder.binding.title.setOnClickListener {
                if (stream.postType == PostType.Assignment) viewModel.navigate(ActionStreamToSubmitAssignment(stream.id))
            }
        }
    }

    class StreamViewHolder(val binding: StreamsListItemBinding) : BaseViewHolder(binding) {

        init {
            // Each of the four controls gets its own listener, which holds this holder and a
            // distinct index from 0 to 3.
            binding.toggleButton.setOnClickListener(StreamClickListener(this, 0))
            binding.body.setOnClickListener(StreamClickListener(this, 1))
            binding.attachments.setOnClickListener(StreamClickListener(this, 2))
            binding.attachmentsToggle.setOnClickListener(StreamClickListener(this, 3))
        }

        /**
         * Flips both collapsible views and then decides whether the toggle button is still needed.
         * It is hidden when both views are expanded, or when neither is truncated. For example, if
         * the body is expanded but the attachments are collapsed and truncated, the button stays
         * visible.
         */
        fun updateAttachmentControls() {
            binding.attachments.toggle()
            binding.body.toggle()
            binding.toggleButton.visibility =
                if ((!binding.body.isCollapsed && !binding.attachments.isCollapsed) || (!binding.body.isTruncated && !binding.attachments.isTruncated)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        val DIFF_CALLBACK = StreamDiffCallback()
    }
}
