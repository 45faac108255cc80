package app.ui

/**
 * An event that can be handled only once.
 */
open class ConsumableEvent<T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * First call returns the content and marks it handled; every later call returns null.
     */
    fun getContentIfNotHandled(): T? = when {
        hasBeenHandled -> null
        else -> content.also {
            hasBeenHandled = true
        }
    }
}
