/*
 * Binds paged calendar events into list rows. Each row's data binding receives the event and the
 * shared view model, and a ClickHandler built from the adapter, event and holder handles taps.
 * Rows inflate events_list_item, and DIFF_CALLBACK decides how items are matched when pages
 * change.
 */
package app.events.ui

import app.athletics.ui.ClickHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.databinding.EventsListItemBinding
import app.calendar.model.CalendarEvent as ClassItemModel
import com.branelor.reno610.R

class EventsAdapter(
    private val viewModel: EventsViewModel,
    @JvmField val recyclerView: RecyclerView
) : PagedListAdapter<ClassItemModel, EventsAdapter.EventViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // When getItem gives null, the row keeps its previous binding and click listener.
        getItem(position)?.let {
            holder.binding.item = it
            holder.binding.viewModel = viewModel
            holder.itemView.setOnClickListener(ClickHandler(this, it, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.events_list_item, parent, false)
        )
    }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is bound once here, so onBindViewHolder only swaps the binding variables.
         */
        @JvmField val binding: EventsListItemBinding = EventsListItemBinding.bind(view)
    }

    companion object {
        /**
         * Items count as the same only when fully equal, while contents match on id alone.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassItemModel>() {

            override fun areItemsTheSame(oldItem: ClassItemModel, newItem: ClassItemModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ClassItemModel, newItem: ClassItemModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
