/*
 * Fills a RecyclerView with image rows from a fixed list, plus one trailing empty slot while the
 * list is below maxCount. getItemViewType assigns each position 0 for an image or emptyViewType
 * for the trailing slot. onCreateViewHolder inflates the matching binding and attaches the shared
 * view model. onBindViewHolder then fills in the position or the image.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.EmptyPositionItemBinding
import databinding.ImageItemBinding

class ImageEditAdapter(
    private val items: List<ImageEdit>,
    private val viewModel: ImageEditViewModel,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type of the trailing add-image slot; image rows use 0.
     */
    private val emptyViewType = 1

    // One extra slot for adding an image, up to maxCount items in total
    override fun getItemCount(): Int {
        // With maxCount 5: 3 items give 4 rows (3 images plus the slot), 4 items give 5 rows with
        // the slot, and 5 items give 5 image rows with no slot.
        return if (items.size + 1 < maxCount) {
            items.size + 1
        } else {
            maxCount
        }
    }

    override fun getItemViewType(position: Int): Int =
        when {
            position == items.size && items.size != maxCount -> emptyViewType
            position == items.size && items.size == maxCount -> -1
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == emptyViewType) {
            val emptyViewHolder = holder as EmptyPositionViewHolder
            // The empty slot's position always equals items.size.
            emptyViewHolder.binding.setPosition(position)
            emptyViewHolder.binding.executePendingBindings()
        } else if (holder.itemViewType == 0) {
            val viewHolder = holder as ImageViewHolder
            val item = items[position]
            // Writes the adapter position back into the item, because selectImageEdit in the view
            // model matches items by path and position.
            item.position = position
            viewHolder.binding.setImageEdit(item)
            // Local files and web URLs load through separate Glide chains; only the file branch
            // skips the caches.
            if (item.imageFile != null) {
                Glide.with(viewHolder.binding.root.context)
                    .load(item.imageFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(viewHolder.binding.imageView)
            } else {
                Glide.with(viewHolder.binding.root.context)
                    .load(item.imageWebUrl)
                    .centerCrop()
                    .into(viewHolder.binding.imageView)
            }
            viewHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than emptyViewType, including -1, gets an image holder.
        return if (viewType == emptyViewType) {
            val binding = EmptyPositionItemBinding.inflate(layoutInflater, parent, false)
            binding.setViewModel(viewModel)
            EmptyPositionViewHolder(binding)
        } else {
            val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
            binding.setViewModel(viewModel)
            ImageViewHolder(binding)
        }
    }
}
