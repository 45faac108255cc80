/*
 * Shows paged AthleticScore rows in a RecyclerView and inflates each row through data binding.
 * Each row binding gets the shared view model when it is created and its score when it is bound. A
 * click listener built from the adapter, the score and the holder is attached at bind time. For
 * diffing, item identity is the score id and a content change is data class equality.
 */
package app.athletics.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.databinding.AthleticsListItemBinding
import app.athletics.model.AthleticScore
import com.branelor.reno610.R

class AthleticsListAdapter(
    private val viewModel: AthleticsViewModel,
    @JvmField val recyclerView: RecyclerView?
) : PagedListAdapter<AthleticScore, AthleticsListAdapter.AthleticsViewHolder>(ITEM_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by all adapters, which works because it has no fields.
         */
        private val ITEM_CALLBACK = AthleticsDiffCallback()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AthleticsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AthleticsListItemBinding>(
            inflater,
            R.layout.athletics_list_item,
            parent,
            false
        )

        binding.viewModel = viewModel

        return AthleticsViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AthleticsViewHolder,
        position: Int
    ) {

        // getItem returns null for a position that is not loaded, and the row then keeps whatever
        // its recycled binding last showed.
        getItem(position)?.apply {
            holder.binding.athleticScore = this
            holder.itemView.setOnClickListener(ClickHandler(this@AthleticsListAdapter, this, holder))
        }
    }

    class AthleticsViewHolder(@JvmField val binding: AthleticsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AthleticsDiffCallback : DiffUtil.ItemCallback<AthleticScore>() {
        override fun areItemsTheSame(
            oldItem: AthleticScore,
            newItem: AthleticScore
        ): Boolean {
            // Matching on id lets an edited score update as a change instead of a removal plus an
            // insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AthleticScore,
            newItem: AthleticScore
        ): Boolean {
            return oldItem == newItem
        }
    }
}
