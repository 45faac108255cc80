package app.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.ConsumableEvent
import app.ui.EventObserver
import app.ui.NavigationEvent
import androidx.navigation.fragment.findNavController

/**
 * Carries out each navigation event of a fragment's view model once.
 */
class NavigationObserver(private val fragment: Fragment) :
    Observer<ConsumableEvent<NavigationEvent>> by EventObserver({ event ->
        when (event) {
            is NavigationEvent.Navigate -> fragment.findNavController().navigate(event.directions)
        }
    })
