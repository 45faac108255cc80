/*
 * Lists notification events as section rows in the menu. Each row's binding receives the shared
 * view model when it is created, and its event plus an icon when it is bound. DiffUtil compares
 * items by id and then by equality to animate list updates.
 */
package sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branelor.reno610.R
import databinding.SectionsMenuItemBinding
import feature.Feature
import app.organization.model.NotificationEvent

class SectionsMenuAdapter(
    private val viewModel: SectionsMenuViewModel
) : ListAdapter<NotificationEvent, SectionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)

        holder.binding.section = section
        holder.binding.icon
            .setImageResource(
                Feature.values().firstOrNull { section.token in it.keywords }?.iconRes
                    ?: Feature.DEFAULT.iconRes
            )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return SectionViewHolder(
            (DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.sections_menu_item,
                parent,
                false
            ) as SectionsMenuItemBinding).apply {
                viewModel = this@SectionsMenuAdapter.viewModel
            }
        )
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationEvent>() {
            override fun areItemsTheSame(
                oldItem: NotificationEvent,
                newItem: NotificationEvent
            ): Boolean = oldItem.id == newItem.id

            // For rows with the same id, equality decides whether the row is rebound.
            override fun areContentsTheSame(
                oldItem: NotificationEvent,
                newItem: NotificationEvent
            ): Boolean = oldItem == newItem
        }
    }
}
