package app.messagethread.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.messagethread.ThreadMapper as MessageThreadMapper
import app.messages.thread.MessagesThreadRepository
import app.ui.model.MessageUI
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the mapper and repository together so both can be passed as one value.
 */
class MessageThreadDependencies(
    val mapper: MessageThreadMapper,
    val repository: MessagesThreadRepository
) {
    /** A thread's stored messages by pages of 20, with its older pages asked of the server at the end. */
    fun getMessages(threadId: String, scope: CoroutineScope) = Listing(
        repository.dao.getMessagesPaged(threadId)
            .map { mapper.toMessageUI(repository.mapper.fromMessageEntity(it)) }
            .toLiveData(pageSize = 20, boundaryCallback = MessageThreadBoundaryCallback(scope, repository, threadId))
    )

    class Listing(val pagedList: LiveData<PagedList<MessageUI>>)
}
