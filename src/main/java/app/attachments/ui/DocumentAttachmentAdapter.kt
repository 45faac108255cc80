/*
 * RecyclerView adapter that shows document attachments from a submitted list and passes row taps
 * to an AttachmentActionListener. ListAdapter diffs each new list with DIFF_CALLBACK, matching
 * items by id and rebinding when equals reports a change. Each bind sets the item on the data
 * binding and wires row and delete clicks to that item.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUi
import app.databinding2.DocumentAttachmentListItemBinding
import com.branelor.reno610.R

internal class DocumentAttachmentAdapter(
    private val listener: AttachmentActionListener
) : ListAdapter<AttachmentUi, DocumentAttachmentAdapter.DocumentViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = DataBindingUtil.inflate<DocumentAttachmentListItemBinding>(
            inflater,
            R.layout.document_attachment_list_item,
            parent,
            false
        )

        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.item = item

        // Listeners are set again on every bind so a recycled holder reports its current item, not
        // the one it showed before.
        holder.binding.rootLayout.setOnClickListener {
            listener.onItemOpened(item)
        }
        holder.binding.deleteButton.setOnClickListener {
            listener.onItemDeleted(item)
        }
    }

    inner class DocumentViewHolder(val binding: DocumentAttachmentListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<AttachmentUi>() {

            // Identity is the id, so an item whose other fields change is updated in place rather
            // than removed and re-inserted.
            override fun areItemsTheSame(
                oldItem: AttachmentUi,
                newItem: AttachmentUi
            ): Boolean =
                oldItem.id == newItem.id

            // Uses full equals, so any field difference between old and new items causes a rebind.
            override fun areContentsTheSame(
                oldItem: AttachmentUi,
                newItem: AttachmentUi
            ): Boolean =
                oldItem == newItem
        }
    }
}
