/*
 * Feeds class menu items into a RecyclerView. DIFF_CALLBACK lets the list adapter match rows by id
 * and redraw only rows whose value changed. onCreateViewHolder inflates each row's binding and
 * gives it the shared view model once, and onBindViewHolder pushes the item at a position into
 * that binding. Rows are always created as ClassMenuViewHolder and cast back on bind, so both
 * methods must keep to that one type.
 */
package app.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.databinding.ClassesMenuItemBinding
import app.menu.ClassMenuItem

class ClassMenuAdapter(
    val viewModel: ClassMenuViewModel
) : BaseListAdapter<ClassMenuItem, BaseViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassMenuItem>() {
            // A class whose badge count goes from 2 to 3 keeps its row: the ids match here, and
            // only areContentsTheSame reports the change.
            override fun areItemsTheSame(oldItem: ClassMenuItem, newItem: ClassMenuItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ClassMenuItem, newItem: ClassMenuItem): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val classHolder = holder as ClassMenuViewHolder

        val classMenu = currentList[position]
        if (classMenu != null)
            classHolder.itemBinding.setClassMenu(classMenu)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ClassesMenuItemBinding.inflate(
                inflater,
                parent,
                false
            )
        binding.setViewModel(viewModel)
        return ClassMenuViewHolder(binding)
    }
}
