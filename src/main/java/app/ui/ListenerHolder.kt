/*
 * Holds replaceable item callbacks that default to shared no-op objects. Callers can invoke them
 * before any listener is assigned.
 */
package app.ui

/**
 * Holder of listeners.
 */
class ListenerHolder<T> {

    var onItemSelected: (T) -> Unit = NoOpConsumer
    var onItemChanged: (T, Int) -> Unit = NoOpBiConsumer

    object NoOpConsumer : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
        }
    }

    object NoOpBiConsumer : (Any?, Int) -> Unit {
        override fun invoke(p1: Any?, p2: Int) {
        }
    }
}
