/*
 * Holds the day item's data binding so the adapter can set its day.
 */
package app.calendar.ui

import app.ui.BaseViewHolder
import com.branelor.reno610.databinding.CalendarDayItemBinding

class CalendarDayViewHolder(
    val binding: CalendarDayItemBinding
) : BaseViewHolder(binding)
