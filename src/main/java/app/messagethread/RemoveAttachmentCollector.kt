/*
 * Keeps the latest remove-attachment result passed to emit, readable through state and settable
 * only by emit. emit stores the value before checking whether it is a Success or a Failure.
 */
package app.messagethread

import app.network.resource.Resource

class RemoveAttachmentCollector {
    var state: Resource<Boolean>? = null
        private set

    suspend fun emit(value: Resource<Boolean>) {
        state = value
        when {
            Resource.Success::class.java.isInstance(value) -> {
                value.data
            }
            Resource.Failure::class.java.isInstance(value) -> {
                value.data
            }
            else -> { /* no-op */ }
        }
    }
}
