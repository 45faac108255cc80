/*
 * Shows a message's attachments as image rows or document rows. getItemViewType returns a layout
 * ID, onCreateViewHolder maps that ID to the matching holder, and onBindViewHolder binds the item
 * and its click listeners. notifyDownloadSucceeded and notifyDownloadFailed find a row by URL and
 * send it an integer payload. The payload overload turns that payload into a download-button
 * update without a full rebind.
 */
package attachments

import app.attachments.model.AttachmentKind
import app.attachments.model.AttachmentUi
import app.attachments.ui.AttachmentActionListener
import app.databinding2.MessageDocumentAttachmentListItemBinding
import app.databinding2.MessageImageAttachmentListItemBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.branelor.reno610.R


import util.toPx

class AttachmentsAdapter(
    val alignment: Alignment?,
    val listener: AttachmentActionListener,
) : ListAdapter<AttachmentUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    enum class Alignment { START, END }

    companion object {
        private val ITEM_HEIGHT = 122.toPx()

        /**
         * Rows match by id, so an edited attachment keeps its row; equals then decides whether the
         * row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUi>() {
            override fun areContentsTheSame(oldItem: AttachmentUi, newItem: AttachmentUi) = oldItem == newItem
            override fun areItemsTheSame(oldItem: AttachmentUi, newItem: AttachmentUi) = oldItem.id == newItem.id
        }
    }

    inner class ImageViewHolder(val binding: MessageImageAttachmentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DocumentViewHolder(val binding: MessageDocumentAttachmentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The layout resource ID doubles as the view type, so onCreateViewHolder can switch on it; any
     * kind other than FILE or IMAGE falls back to the document layout.
     */
    override fun getItemViewType(position: Int) = when (currentList[position].kind) {
        AttachmentKind.FILE -> R.layout.message_document_attachment_list_item
        AttachmentKind.IMAGE -> R.layout.message_image_attachment_list_item
        else -> R.layout.message_document_attachment_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        // The last argument of ItemClickListener selects the click action
        when (holder) {
            is ImageViewHolder -> {
                // Clearing the image's START constraint and tying its END to the parent's END pins
                // it to the end edge; since alignment is fixed per adapter, every image row of
                // this adapter gets the same change.
                if (alignment == Alignment.END) {
                    ConstraintSet().apply {
                        clone(holder.binding.root)
                        clear(holder.binding.ivImage.id, ConstraintSet.START)
                        connect(holder.binding.ivImage.id, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END)
                    }.applyTo(holder.binding.root)
                }
                holder.binding.ivImage.layout(0, 0, 0, ITEM_HEIGHT)
                holder.binding.item = item
                holder.binding.ivImage.setOnClickListener(ItemClickListener(this@AttachmentsAdapter, item, 2))
            }
            is DocumentViewHolder -> {
                holder.binding.item = item
                // Documents get two listeners, one on the whole row and one on the download
                // button, and each passes its own action code.
                holder.binding.rootLayout.setOnClickListener(ItemClickListener(this@AttachmentsAdapter, item, 0))
                holder.binding.downloadButton.setOnClickListener(ItemClickListener(this@AttachmentsAdapter, item, 1))
            }
        }
    }

    /**
     * takeIf turns an empty payload list into null, and forEach otherwise returns Unit, so the run
     * block (a full bind) executes only when no payloads were sent. With payloads, only the
     * download buttons of document rows change; image rows and unknown codes are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        payloads.takeIf { it.isNotEmpty() }?.forEach {
            if (it == 1) {
                // download finished
                if (holder is DocumentViewHolder) {
                    holder.binding.downloadButton.setSuccess(true)
                }
            } else if (it == 2) {
                // download failed
                if (holder is DocumentViewHolder) {
                    holder.binding.downloadButton.setFailed()
                }
            } else if (it == 3) {
                // download started
                if (holder is DocumentViewHolder) {
                    holder.binding.downloadButton.startAnimation()
                }
            }
        } ?: run { onBindViewHolder(holder, position) }
    }

    /**
     * getItemViewType only yields these two IDs, so this adapter's own view types never reach the
     * else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.message_image_attachment_list_item -> {
            val binding = MessageImageAttachmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(binding)
        }
        R.layout.message_document_attachment_list_item -> {
            val binding = MessageDocumentAttachmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DocumentViewHolder(binding)
        }
        else -> {
            val binding = MessageImageAttachmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(binding)
        }
    }

    /**
     * Rows are found by URL, so when several attachments share a URL, only the first one gets the
     * payload.
     */
    fun notifyDownloadFailed(url: String) {
        notifyItemChanged(currentList.indexOfFirst { it.url == url }, 2)
    }

    fun notifyDownloadSucceeded(url: String) {
        notifyItemChanged(currentList.indexOfFirst { it.url == url }, 1)
    }

}
