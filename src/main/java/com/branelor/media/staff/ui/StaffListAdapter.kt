/*
 * Binds paged staff members to list rows and reports a tapped row to the onSelected callback
 * together with its position. The diff callback treats two rows as the same member when their ids
 * match, and redraws a row only when the data class equality finds a difference.
 */
package com.branelor.media.staff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StaffListItemBinding
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.reno610.R

/** The directory's members; a tap hands the member and its row to [onSelected]. */
class StaffListAdapter(private val onSelected: (StaffMemberUI, Int) -> Unit) :
    PagedListAdapter<StaffMemberUI, StaffListAdapter.Holder>(object : DiffUtil.ItemCallback<StaffMemberUI>() {
        /**
         * A changed name with the same id is treated as the same row, so it is updated in place
         * rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem == newItem
    }) {

    class Holder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(StaffListItemBinding.inflate(LayoutInflater.from(parent.context), R.layout.staff_list_item, parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem returns null for a row whose member is not loaded yet, and such a row is left as
         * it is.
         */
        val member = getItem(position) ?: return
        holder.binding.member = member
        /**
         * Applies the new member at once instead of on the next frame, so a recycled row never
         * shows the previous member's data.
         */
        holder.binding.executePendingBindings()
        /**
         * The position passed to the callback is the one this row had when it was bound.
         */
        holder.itemView.setOnClickListener { onSelected(member, position) }
    }
}
