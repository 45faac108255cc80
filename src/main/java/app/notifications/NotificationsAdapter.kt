/*
 * Shows a paged list of Notification items in a RecyclerView and binds each row through a
 * data-binding layout. The paging base class takes each new list and uses the shared diff callback
 * to work out which rows changed. onCreateViewHolder inflates one binding per row, and
 * onBindViewHolder puts the item at a position into that binding.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationsListItemBinding
import app.notifications.model3.Notification

class NotificationsAdapter :
    PagedListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(
        diffCallback
    ) {
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        // getItem can return null for a position whose data is not loaded, and the row is then
        // left as it was.
        item?.let {
            holder.binding.notification = it
            // Applies the new item at once, so a recycled row does not show its old item until the
            // next frame.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            NotificationsListItemBinding.inflate(layoutInflater, parent, false)
        return NotificationViewHolder(binding)
    }

    class NotificationViewHolder(binding: NotificationsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: NotificationsListItemBinding
        init {
            this.binding = binding
        }
    }

    companion object {
        private val diffCallback: NotificationDiffCallback =
            NotificationDiffCallback()
    }

    class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            // Both checks use plain equality, so an item whose content changed counts as a
            // different item (removed and inserted) rather than one changed in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }
    }
}
