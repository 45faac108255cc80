package app.events.ui

import com.branelor.media.events.ui.EventsFragment

class EventsFragmentDateSelectedListener(
    private val fragment: EventsFragment
) : (Long) -> Unit {
    /**
     * The selected date in milliseconds is passed as an event id, so the selection is set only
     * when some event's id equals that number.
     */
    override fun invoke(selectedDateInMilli: Long) {
        fragment.getViewModel().selectEventById(selectedDateInMilli)
    }
}
