/*
 * Turns pages of menus into dining list rows. Each row's binding is inflated once and given the
 * shared view model and text styles, and each bind then sets only its menu. Rows are matched by
 * menu id and redrawn when the menus differ, and window attach and detach events are passed on to
 * the holder.
 */
package app.dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.providers.Menu
import com.branelor.reno610.R
import com.branelor.reno610.databinding.DiningListItemBinding

class DiningListAdapter(private val viewModel: DiningViewModel) :
    PagedListAdapter<Menu, DiningItemViewHolder>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Menu>() {

            // Concept of Item Same
            override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                // Matching on id alone keeps a row in place when its menu changes but keeps the
                // same id.
                return oldItem.id == newItem.id
            }

            // Content of the Item (Items having same content or not)
            override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                // Any difference that Menu's equals sees makes that row rebind.
                return oldItem == newItem
            }

        }

    }

    override fun onBindViewHolder(holder: DiningItemViewHolder, position: Int) {
        // get the data
        val itemData = getItem(position)
        holder.binding.menu = itemData
        // Binding now, not on the next frame, stops a recycled row from briefly showing its
        // previous menu.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningItemViewHolder {
        val itemBinding = DiningListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // These values are the same for every row, so they are set once per created holder rather
        // than on each bind.
        itemBinding.run {
            viewModel = this@DiningListAdapter.viewModel
            headerStyle = R.style.TextAppearance_Branelor_H4
            bodyStyle = R.style.TextAppearance_Branelor_Body1
        }
        return DiningItemViewHolder(itemBinding)
    }

    override fun onViewAttachedToWindow(holder: DiningItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder hears of attach only after the adapter's own handling has run, and of detach
        // in the same order below.
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: DiningItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

}
