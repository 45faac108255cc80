/*
 * Row holder for an image entry, exposing its ImageItemBinding to the adapter's bind step.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageItemBinding

class ImageViewHolder(itemBinding: ImageItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val binding = itemBinding
}
