package app.injection

import androidx.lifecycle.Observer
import app.calendar.ui.BaseCalendarViewModel
import app.organization.model.Event

/**
 * When the chosen filters change, the marked days of every year built so far are loaded again for
 * them.
 */
class EventDatesObserver(private val viewModel: BaseCalendarViewModel) : Observer<List<Event>> {
    override fun onChanged(value: List<Event>) {
        // Nothing is reloaded until both year bounds are known.
        val first = viewModel.previousYearSource.value ?: return
        val last = viewModel.nextYearSource.value ?: return
        // The map is reset first so days marked under the old filters do not stay.
        viewModel.eventDatesSource.value = LinkedHashMap()
        // The range is inclusive: equal bounds load one year, and a first year past the last loads
        // none.
        for (year in first..last) viewModel.loadMonthEvents(year, value)
    }
}
