/*
 * Shows each school as a checkable row in a multiple-choice list. Which schools are ticked is kept
 * in the view model's chosenIds, not in the rows, so the ticks survive scrolling and rebinding.
 * The diff callback lets submitList redraw only the rows that changed.
 */
package app.schools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.organization.model.OrganizationInfo

/** A row to tick per school. */
class SelectSchoolsAdapter(private val viewModel: SelectSchoolsViewModel) :
    ListAdapter<OrganizationInfo, SelectSchoolsAdapter.Holder>(DIFF_CALLBACK) {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val school = getItem(position)
        holder.view.text = school.name
        /**
         * A recycled row takes its tick from chosenIds, never from the school it showed before.
         */
        holder.view.isChecked = school.id in viewModel.chosenIds
        holder.view.setOnClickListener {
            // remove returns false when the id was absent, so one tap toggles the school: an
            // unticked id 7 is added, and a second tap removes it again.
            if (!viewModel.chosenIds.remove(school.id)) viewModel.chosenIds.add(school.id)
            holder.view.isChecked = school.id in viewModel.chosenIds
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrganizationInfo>() {
            override fun areItemsTheSame(oldItem: OrganizationInfo, newItem: OrganizationInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: OrganizationInfo, newItem: OrganizationInfo) = oldItem == newItem
        }
    }
}
