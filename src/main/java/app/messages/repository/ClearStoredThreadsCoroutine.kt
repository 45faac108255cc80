/*
 * Clears the locally stored items for the currently selected class by passing its id to the
 * database's delete call.
 */
package app.messages.repository

import kotlinx.coroutines.CoroutineScope

class ClearStoredThreadsCoroutine(
    private val repository: MessagesListRepository,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.database.deleteClassItems(id = repository.getClassId())
    }
}
