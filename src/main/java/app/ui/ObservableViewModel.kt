/*
 * Adds data-binding Observable support to the event view model. Property-change callbacks are kept
 * in a registry.
 */
package app.ui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * Base class for observable view models.
 */
abstract class ObservableViewModel : EventViewModel(), Observable {
    /**
     * The registry is created only on the first add or remove, through the factory.
     */
    private val callbackRegistry: Lazy<PropertyChangeRegistry> =
            lazy(CallbackRegistryFactory)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbackRegistry.value.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbackRegistry.value.remove(callback)
    }
}
