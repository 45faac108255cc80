/*
 * Publishes navigation requests as one-shot events. navigate wraps the directions in a
 * ConsumableEvent and pushes it through LiveData, and observers read it via event.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

/**
 * Base class for view models.
 */
abstract class EventViewModel : ViewModel() {
    private val mutableEvent = MutableLiveData<ConsumableEvent<NavigationEvent>>()

    val event: LiveData<ConsumableEvent<NavigationEvent>> = mutableEvent

    fun navigate(directions: NavDirections) {
        // setValue must be called on the main thread.
        mutableEvent.setValue(ConsumableEvent(NavigationEvent.Navigate(directions)))
    }
}
