/*
 * Fetches a thread's messages from the server when the paged list reaches an edge of the stored
 * messages, inserts each page through the repository and reports progress on a state flow. An
 * empty list or a front item fetches the first page without a token, while an end item fetches the
 * page named by nextCursor. All three share nextCursor: null means no first page has been fetched
 * since creation or since the repository cleared this thread, "" means the server sent no further
 * token, and anything else is the next token to ask for.
 */
package app.messagethread.paging

import androidx.paging.PagedList
import app.messages.thread.MessagesThreadRepository
import app.network.resource.Resource
import app.ui.model.MessageUI
import app.util.intOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MessageThreadBoundaryCallback(
    private val scope: CoroutineScope,
    private val repository: MessagesThreadRepository,
    private val threadId: String
) : PagedList.BoundaryCallback<MessageUI>() {

    /**
     * Set only by successful fetches and the clear listener; a failure leaves it as it was, so the
     * same page is asked for again next time.
     */
    private var nextCursor: String? = null

    /**
     * Starts as Loading, so collectors see Loading before any callback runs.
     */
    private val _loadStatePublisher = MutableStateFlow<Resource<Any>>(Resource.Loading(Any()))
    val loadStateFlow = _loadStatePublisher as StateFlow<Resource<Any>>

    init {
        // Once the thread's stored pages are deleted, no page has been fetched for it any more.
        scope.launch { repository.clearedThread.collect { if (it == threadId) nextCursor = null } }
    }

    /**
     * Asks for the first page whatever nextCursor holds; emissions other than Success and Failure
     * are ignored.
     */
    override fun onZeroItemsLoaded() {
        scope.launch {
            _loadStatePublisher.emit(Resource.Loading(Any()))
            repository.getChatThreadMessages(threadId, null).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        // A missing token becomes "", which stops later end loads.
                        nextCursor = result.data?.nextPageToken.orEmpty()
                        val messages = result.data?.messages ?: emptyList()
                        // Fetched messages reach the list only through this insert, never passed
                        // to it directly.
                        repository.insertMessages(messages)
                        _loadStatePublisher.emit(Resource.Success(Any()))
                    }

                    is Resource.Failure -> {
                        _loadStatePublisher.emit(
                            Resource.Failure(
                                Any(),
                                result.message.orEmpty(),
                                result.code.intOrZero()
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: MessageUI) {
        // Fetches here only when no first page has been fetched since creation or the last clear,
        // and the front item's status is not 3.
        if (itemAtFront.status != 3 && nextCursor == null) {
            scope.launch {
                _loadStatePublisher.emit(Resource.Loading(Any()))
                repository.getChatThreadMessages(threadId, null).collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            nextCursor = result.data?.nextPageToken.orEmpty()
                            val messages = result.data?.messages ?: emptyList()
                            repository.insertMessages(messages)
                            _loadStatePublisher.emit(Resource.Success(Any()))
                        }

                        is Resource.Failure -> {
                            _loadStatePublisher.emit(
                                Resource.Failure(
                                    Any(),
                                    result.message.orEmpty(),
                                    result.code.intOrZero()
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) {
        scope.launch {
            // Without a cursor no request follows, so no Loading is emitted at the end of the thread.
            if (nextCursor.isNullOrEmpty()) return@launch
            _loadStatePublisher.emit(Resource.Loading(Any()))
            if (!nextCursor.isNullOrEmpty()) {
                repository.getChatThreadMessages(threadId, nextCursor).collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // On the last page this becomes "", so later end loads return at once
                            // until the thread is cleared.
                            nextCursor = result.data?.nextPageToken.orEmpty()
                            val messages = result.data?.messages ?: emptyList()
                            repository.insertMessages(messages)
                            _loadStatePublisher.emit(Resource.Success(Any()))
                        }

                        is Resource.Failure -> {
                            _loadStatePublisher.emit(
                                Resource.Failure(
                                    Any(),
                                    result.message.orEmpty(),
                                    result.code.intOrZero()
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
