/*
 * Binds CalendarDay cells into grid items that all share the owning calendar view model. DiffUtil
 * matches cells by their yearMonthDay string and redraws a cell when any of its fields differ.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.BaseListAdapter
import com.branelor.reno610.R
import com.branelor.reno610.databinding.CalendarDayItemBinding

class CalendarDayAdapter(
    private val viewModel: BaseCalendarViewModel
) : BaseListAdapter<CalendarDay, CalendarDayViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarDay>() {
            override fun areItemsTheSame(oldItem: CalendarDay, newItem: CalendarDay): Boolean =
                oldItem.yearMonthDay == newItem.yearMonthDay

            override fun areContentsTheSame(oldItem: CalendarDay, newItem: CalendarDay): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.day = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view model and the drawable resource ids are the same for every cell, so they are
        // set once when the binding is created, and binding a cell only swaps its day.
        with(CalendarDayItemBinding.inflate(
            inflater,
            parent,
            false
        )) {
            this.viewModel = this@CalendarDayAdapter.viewModel
            this.todayForeground = R.drawable.calendar_day_item_fg_today
            this.selectedForeground = R.drawable.calendar_day_item_fg_selected
            this.primaryCircle = R.drawable.circle_small_primary_color
            this.transparentCircle = R.drawable.circle_small_transparent
            return CalendarDayViewHolder(this)
        }
    }
}
