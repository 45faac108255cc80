/*
 * Row holder for the adapter's add-image slot, exposing its EmptyPositionItemBinding to the bind
 * step.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyPositionItemBinding

class EmptyPositionViewHolder(itemBinding: EmptyPositionItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding = itemBinding
}
