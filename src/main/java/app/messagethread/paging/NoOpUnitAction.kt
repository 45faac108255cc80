/*
 * An action whose invoke does nothing, for where () -> Unit is needed.
 */
package app.messagethread.paging

object NoOpUnitAction : () -> Unit {
    override fun invoke() { /* Does nothing */ }
}
