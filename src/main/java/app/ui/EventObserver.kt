package app.ui

import androidx.lifecycle.Observer

/**
 * Observer of event fired with a consumable.
 */
class EventObserver<T>(val handler: (T) -> Unit) : Observer<ConsumableEvent<T>> {
    /**
     * Null events and events already handled are ignored, so handler runs at most once per event.
     */
    override fun onChanged(value: ConsumableEvent<T>?) = value
            ?.getContentIfNotHandled()
            ?.run(handler) ?: Unit
}
