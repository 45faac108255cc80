/*
 * Lists a class's section menu entries in a RecyclerView. Each row is inflated from its
 * data-binding layout with the adapter's view model attached, then bound to its menu entry, and
 * list updates are diffed by entry type.
 */
package app.classsection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.classmenu.ClassSectionMenuUI
import app.ui.BaseListAdapter
import com.branelor.reno610.databinding.ClassSectionMenuItemBinding

class ClassSectionMenuAdapter(val viewModel: ClassSectionMenuViewModel) :
    BaseListAdapter<ClassSectionMenuUI, ClassSectionMenuViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ClassSectionMenuViewHolder, position: Int) {
        val item = getItem(position)
        // A null item is skipped, so the row keeps whatever it last showed.
        if (item != null) {
            holder.binding.setMenu(item)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ClassSectionMenuViewHolder {
        val inflater = LayoutInflater.from(group.context)

        // The binding is inflated unattached because the RecyclerView adds the row to the group
        // itself.
        return ClassSectionMenuViewHolder(
            ClassSectionMenuItemBinding.inflate(
                inflater,
                group,
                false
            ).apply {
                viewModel = this@ClassSectionMenuAdapter.viewModel
            }
        )
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ClassSectionMenuUI>() {
            // An entry keeps its identity while its type stays the same, so a changed badge count
            // redraws the same row instead of replacing it.
            override fun areItemsTheSame(
                oldItem: ClassSectionMenuUI,
                newItem: ClassSectionMenuUI
            ): Boolean = oldItem.type == newItem.type

            override fun areContentsTheSame(
                oldItem: ClassSectionMenuUI,
                newItem: ClassSectionMenuUI
            ): Boolean = oldItem == newItem
        }
    }
}
