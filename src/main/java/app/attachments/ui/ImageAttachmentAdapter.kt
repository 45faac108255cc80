/*
 * RecyclerView adapter for image attachments that mirrors the document adapter but keys items by
 * url. ListAdapter diffs submitted lists with DIFF_CALLBACK. Each bind sets the item on the
 * binding, then routes resend-overlay taps to onItemOpened and round-overlay taps to
 * onItemDeleted.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUi
import app.databinding2.ImageAttachmentListItemBinding
import app.ui.ContextThemeColors.dpToPx
import com.branelor.reno610.R

internal class ImageAttachmentAdapter(
    private val listener: AttachmentActionListener
) : ListAdapter<AttachmentUi, ImageAttachmentAdapter.ImageViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ImageAttachmentListItemBinding>(
            inflater,
            R.layout.image_attachment_list_item,
            parent,
            false
        )

        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.resendOverlay.layout(0, 0, 0, IMAGE_HEIGHT)
        holder.binding.item = item

        // Taps on the resend overlay open the item, and taps on the round overlay delete it. Each
        // lambda captures the item bound at this position.
        holder.binding.resendOverlay.setOnClickListener {
            listener.onItemOpened(item)
        }
        holder.binding.roundOverlay.setOnClickListener {
            listener.onItemDeleted(item)
        }
    }

    inner class ImageViewHolder(val binding: ImageAttachmentListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {
        /**
         * Converted from 122 dp once, when the companion object is initialised.
         */
        private val IMAGE_HEIGHT: Int = dpToPx(122)

        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<AttachmentUi>() {

            // Identity is the url, so two items sharing a url are treated as the same row.
            override fun areItemsTheSame(
                oldItem: AttachmentUi,
                newItem: AttachmentUi
            ): Boolean =
                oldItem.url == newItem.url

            // Any field difference reported by equals triggers a rebind of that row.
            override fun areContentsTheSame(
                oldItem: AttachmentUi,
                newItem: AttachmentUi
            ): Boolean =
                oldItem == newItem
        }
    }
}
