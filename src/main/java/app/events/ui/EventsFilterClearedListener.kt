/*
 * When invoked, clears the events filter by passing null to the fragment's view model.
 */
package app.events.ui

import com.branelor.media.events.ui.EventsFragment

class EventsFilterClearedListener(
    private val fragment: EventsFragment
) : () -> Unit {
    override fun invoke() {
        // Clears the current selection
        fragment.getViewModel().selectFilterById(null)
    }
}
