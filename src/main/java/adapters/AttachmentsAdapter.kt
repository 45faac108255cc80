/*
 * Shows attachments in a RecyclerView list whose updates are diffed by id. Each row gets its
 * data-bound item, a row click handler and a download button that reports to the shared
 * AttachmentActionListener. Updates that carry an Int payload only change the download button's
 * state instead of rebinding the row, and refreshAttachmentByUrl sends such a payload to the row
 * whose url matches.
 */
package adapters

import app.attachments.ui.AttachmentActionListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.attachments.model.AttachmentUi
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.databinding2.AttachmentItemBinding
import listeners.AttachmentClickListener

class AttachmentsAdapter(private val listener: AttachmentActionListener) :
    BaseListAdapter<AttachmentUi, AttachmentsAdapter.AttachmentViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * Rows are matched by id, so an attachment whose fields change keeps its row and is
         * redrawn as a change rather than removed and inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUi>() {
            override fun areItemsTheSame(oldItem: AttachmentUi, newItem: AttachmentUi): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: AttachmentUi,
                newItem: AttachmentUi
            ): Boolean = oldItem == newItem
        }
    }

    private fun bind(holder: AttachmentViewHolder, attachment: AttachmentUi) {
        holder.binding.item = attachment
        // Holders are recycled, so the button state left by an earlier attachment is cleared
        // before the new click handlers are set.
        holder.binding.attachmentDownloadButton.resetPreviousClickStates()
        holder.binding.root.setOnClickListener(AttachmentClickListener(holder, attachment))
        holder.binding.attachmentDownloadButton.setInitLoadingClick {
            holder.listener.onItemDownloaded(attachment)
        }
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind. Otherwise each payload is a partial update: 1
        // calls setSuccess, 2 calls prevState, and any other value is ignored, leaving the bound
        // item untouched.
        return if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else payloads.forEach {
            when (it) {
                1 -> holder.binding.attachmentDownloadButton.setSuccess()
                2 -> holder.binding.attachmentDownloadButton.prevState()
                else -> {}
            }
        }
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        getItem(position)?.let { item -> bind(holder, item) }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(
            AttachmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )

    class AttachmentViewHolder(
        val binding: AttachmentItemBinding,
        val listener: AttachmentActionListener
    ) : BaseViewHolder(binding) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    fun refreshAttachmentByUrl(url: String) {
        // -1 when no attachment has this url
        val callback: Int? =
            currentList?.indexOfFirst { it.url == url }
        if (callback == null) return
        notifyItemChanged(callback, 2)
    }
}
