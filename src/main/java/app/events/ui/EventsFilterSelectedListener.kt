/*
 * When invoked with an id, selects that events filter in the fragment's view model.
 */
package app.events.ui

import com.branelor.media.events.ui.EventsFragment

class EventsFilterSelectedListener(
    private val fragment: EventsFragment
) : (Long) -> Unit {
    override fun invoke(chosenFilterId: Long) {
        fragment.getViewModel().selectFilterById(chosenFilterId)
    }
}
