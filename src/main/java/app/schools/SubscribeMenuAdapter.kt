/*
 * Binds schools to subscribe rows using the plain ListAdapter; each created row gets the shared
 * view model, and each bind sets its school.
 */
package app.schools

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.databinding.SchoolsMenuSubscribeItemBinding
import app.organization.model.OrganizationInfo

class SubscribeMenuAdapter(private val viewModel: SchoolsMenuViewModel) :
    ListAdapter<OrganizationInfo, SubscribeMenuViewHolder>(DIFF_CALLBACK) {
    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<OrganizationInfo> =
            object : DiffUtil.ItemCallback<OrganizationInfo>() {
                override fun areItemsTheSame(
                    oldItem: OrganizationInfo,
                    newItem: OrganizationInfo
                ): Boolean {
                    // Same rule as in SchoolMenuAdapter: the id decides identity, and equals
                    // decides whether a row needs rebinding.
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

    override fun onBindViewHolder(holder: SubscribeMenuViewHolder, position: Int) {
        holder.binding.setSchool(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeMenuViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // attachToRoot is false so that the RecyclerView attaches the row itself; the view model
        // is set once per holder because all rows share it.
        val binding = SchoolsMenuSubscribeItemBinding.inflate(inflater, parent, false).also { binding ->
            binding.setViewModel(viewModel)
        }
        return SubscribeMenuViewHolder(binding)
    }
}
