/*
 * Shows RecipientUI members in a RecyclerView, one member_item row each. ListAdapter compares each
 * submitted list with the last one using Diff, then binds only the rows that are new or changed.
 * Each holder inflates its own row and looks up its two text views once.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.RecipientUI
import com.branelor.reno610.R

/** A thread's members: each by name, with their role. */
class MembersAdapter : ListAdapter<RecipientUI, MembersAdapter.MemberViewHolder>(Diff) {

    class MemberViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.member_item, parent, false)
    ) {
        val name: TextView = itemView.requireViewById(R.id.name)
        val role: TextView = itemView.requireViewById(R.id.role)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder(parent)

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)
        // Leading and trailing spaces of the name are dropped, so a name of only spaces shows
        // blank.
        holder.name.text = member.fullName.trim()
        holder.role.setText(member.role)
    }

    private object Diff : DiffUtil.ItemCallback<RecipientUI>() {
        /**
         * Rows match by id, so an edited member is updated in place rather than removed and added
         * again. Equality then decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
    }
}
