/*
 * bind connects a view model to the pager. The months list and the page count go to
 * CalendarViewObserver, the title goes to the header, and a change to the event dates or the
 * chosen day rebinds every page. Each page is a MonthHolder whose own grid and CalendarDayAdapter
 * draw one month's days, filled in onBindViewHolder. Turning the page writes that month's title
 * back to the view model and, at either end, asks for another year. When that year arrives in
 * front, the pager moves on so the month on screen stays put.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.BaseCalendarViewModel
import app.calendar.ui.CalendarDayAdapter
import app.calendar.ui.CalendarMonth
import app.calendar.ui.CalendarViewObserver
import app.calendar.ui.loadFutureYear
import app.calendar.ui.loadPastYear
import com.branelor.reno610.R
import com.branelor.reno610.databinding.CalendarViewBinding

/**
 * The month grid: a page a month, today and the day chosen marked, a dot on the days with events.
 * Reaching the first or the last month loads a further year at that end.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @JvmField
    val binding: CalendarViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calendar_view, this, true)

    /**
     * Set only by bind, so reading it before bind throws.
     */
    lateinit var adapter: ListAdapter<CalendarMonth, MonthHolder>

    fun bind(viewModel: BaseCalendarViewModel, owner: LifecycleOwner) {
        val months = MonthAdapter(viewModel)
        adapter = months
        binding.viewPager.adapter = months
        // Both go to CalendarViewObserver and differ only by the second argument.
        viewModel.months.observe(owner, CalendarViewObserver(this, 0))
        viewModel.pageCount.observe(owner, CalendarViewObserver(this, 1))
        viewModel.monthTitle.observe(owner) { binding.monthTitle.text = it }
        // The marks follow the dates loaded and the day chosen.
        viewModel.calendarEventDates.observe(owner) { months.notifyDataSetChanged() }
        viewModel.selectedDate.observe(owner) { months.notifyDataSetChanged() }
        // A year put in front moves the months shown by as many pages.
        months.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only a block put in front of months already there counts. The first fill inserts
                // every item, so itemCount equals the total and nothing moves. Example: on page 3
                // of 12 months, a past year of 12 arrives, the total becomes 24, and the pager
                // jumps to page 15, which is the same month.
                if (positionStart == 0 && itemCount < months.itemCount) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + itemCount, false)
                }
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val list = months.currentList
                // Skips a page number the current list no longer holds.
                if (position !in list.indices) return
                viewModel.monthTitleSource.value = list[position].title
                // A null year means nothing is loaded at that end yet, so nothing is asked for.
                // With a single month, both ends load.
                if (position == 0) viewModel.previousYearSource.value?.let { loadPastYear(viewModel, it - 1) }
                if (position == list.size - 1) viewModel.nextYearSource.value?.let { loadFutureYear(viewModel, it + 1) }
            }
        })
    }

    class MonthHolder(val days: RecyclerView, val adapter: CalendarDayAdapter) : RecyclerView.ViewHolder(days)

    private class MonthAdapter(private val viewModel: BaseCalendarViewModel) :
        ListAdapter<CalendarMonth, MonthHolder>(object : DiffUtil.ItemCallback<CalendarMonth>() {
            /**
             * Months match by yearMonth, so a newly loaded year shows up as an insertion, which
             * the observer in bind depends on.
             */
            override fun areItemsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem.yearMonth == newItem.yearMonth
            override fun areContentsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val days = RecyclerView(parent.context)
            days.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            days.layoutManager = GridLayoutManager(parent.context, 7)
            val adapter = CalendarDayAdapter(viewModel)
            days.adapter = adapter
            return MonthHolder(days, adapter)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            holder.adapter.submitList(getItem(position).days)
            // submitList ignores the very list it already holds, so the day grid is redrawn here
            // to show a new chosen day or new event dots.
            holder.adapter.notifyDataSetChanged()
        }
    }
}
