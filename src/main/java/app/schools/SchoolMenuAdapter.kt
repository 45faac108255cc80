/*
 * Shows schools as data-bound rows in a list: each row binding gets the shared view model once
 * when it is created and its school on every bind, and the diff callback lets list updates touch
 * only the rows that differ.
 */
package app.schools

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.branelor.reno610.R

import app.databinding.SchoolsMenuItemBinding
import app.organization.model.OrganizationInfo
import app.ui.BaseListAdapter

class SchoolMenuAdapter(private val viewModel: SchoolsMenuViewModel) :
    BaseListAdapter<OrganizationInfo, SchoolMenuViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: SchoolMenuViewHolder, position: Int) {
        val school: OrganizationInfo = getItem(position)
        holder.binding.setSchool(school)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SchoolMenuViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // attachToRoot is false because the RecyclerView adds the row view itself; the cast holds
        // only while schools_menu_item is a data-binding layout of that type.
        val binding: SchoolsMenuItemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.schools_menu_item,
            parent,
            false
        ) as SchoolsMenuItemBinding
        binding.setViewModel(viewModel)
        return SchoolMenuViewHolder(binding)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<OrganizationInfo> =
            object : DiffUtil.ItemCallback<OrganizationInfo>() {
                override fun areItemsTheSame(
                    oldItem: OrganizationInfo,
                    newItem: OrganizationInfo
                ): Boolean {
                    // Rows match by id, so a school whose fields change keeps its row;
                    // areContentsTheSame then uses equals, e.g. the same id with a new
                    // isSubscribed rebinds that row in place.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: OrganizationInfo,
                    newItem: OrganizationInfo
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
