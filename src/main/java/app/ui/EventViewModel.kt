package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.navigation.n_2

/**
 * Base class for view models.
 */
abstract class EventViewModel : ViewModel() {
    /**
     * Each event is wrapped in ConsumableEvent so it is handled once, not replayed when observers
     * resubscribe.
     */
    private val mutableEvent = h0_2<ConsumableEvent<NavigationEvent>>()

    val event: LiveData<ConsumableEvent<NavigationEvent>> = mutableEvent

    fun navigate(directions: n_2) {
        mutableEvent.l(ConsumableEvent(NavigationEvent.Navigate(directions)))
    }
}
