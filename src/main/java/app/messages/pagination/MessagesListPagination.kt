/*
 * Drives paged loading of the message list as a PagedList boundary callback. It fetches chat
 * threads when the list is empty or its last item is reached. Each fetch runs in the given scope
 * and collects the Resource values from FetchMessagesListCoroutine into manageResource. Successful
 * pages become ChatEntity rows in the repository's database, and the repository's messages value
 * carries the page token between fetches. Two LiveData streams report progress: messages reflects
 * every result, and status reflects only some.
 */
package app.messages.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat2.ChatEntity
import app.messages.repository.FetchMessagesListCoroutine
import app.messages.repository.MessagesListRepository
import app.network.resource.Resource
import app.util.intOrZero
import chat.ChatList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.paging.PagedList
import messages.list.models.MessageUI

class MessagesListPagination(private val state: MessagesListRepository, private val scope: CoroutineScope) :
    PagedList.BoundaryCallback<MessageUI>() {
    /**
     * Receives every loading, success or failure result, and starts as Loading before any fetch.
     */
    private val mutableMessages = MutableLiveData<Resource<Any>>(Resource.Loading(Any()))

    /**
     * Also starts as Loading, but manageResource updates it only under narrower conditions, so it
     * does not follow every page load.
     */
    private val mutableStatus = MutableLiveData<Resource<Any>>(Resource.Loading(Any()))

    val messages: LiveData<Resource<Any>> = mutableMessages
    val status: LiveData<Resource<Any>> = mutableStatus

    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) {
        scope.launch {
            // Reaching the end fetches the next page unforced, from the token held in
            // state.messages.
            val force = false
            flow<Resource<ChatList>> {
                FetchMessagesListCoroutine(force, state.messages.value, state, 20)(this)
            }.collectLatest { manageResource(it, force) }
        }
    }

    override fun onZeroItemsLoaded() {
        scope.launch {
            // An empty list forces the fetch, so this result may also replace status.
            val force = true
            flow<Resource<ChatList>> {
                FetchMessagesListCoroutine(force, state.messages.value, state, 20)(this)
            }.collectLatest { manageResource(it, force) }
        }
    }

    private suspend fun manageResource(resource: Resource<ChatList>, force: Boolean) {
        when (resource) {
            is Resource.Success -> {
                val chatList = resource.data
                val notifications = chatList.chatThreads.map { notification ->
                    val attachmentCount: Int = notification.attachmentCount.toInt()

                    ChatEntity(
                        notification.id,
                        notification.termId,
                        notification.classId,
                        notification.channel,
                        notification.title,
                        attachmentCount,
                        notification.lastMessageSent,
                        notification.participantsIds,
                        notification.participantsAvatarUrl,
                        notification.participantsNames,
                        notification.lastMessageSentAt,
                        notification.unreadMessages,
                        notification.unreadMessagesCount,
                        notification.chatType,
                        notification.totalParticipants
                    )
                }

                this@MessagesListPagination.state.database.insertItems(notifications)
                val nextToken = chatList.nextPageToken
                // A repeated or empty token means there is no further page
                if (nextToken != state.messages.value && nextToken.isNotEmpty()) {
                    // For example, with "A" stored, a response token "B" stores "B", while a
                    // response of "A" or "" clears it to null.
                    state.messages.value = nextToken
                } else {
                    state.messages.value = null
                }

                val loadedResource = Resource.Success(Any())
                mutableMessages.postValue(loadedResource)
                // Only the first success, or any success from a forced fetch, reaches status.
                if (mutableStatus.value !is Resource.Success || force) {
                    mutableStatus.postValue(loadedResource)
                }
            }
            is Resource.Failure -> {
                val errorResource = Resource.Failure(Any(), resource.message.orEmpty(), resource.code.intOrZero())
                mutableMessages.postValue(errorResource)
                if (mutableStatus.value == null || force) mutableStatus.postValue(errorResource)
            }
            else -> {
                val loadingResource = Resource.Loading(Any())
                mutableMessages.postValue(loadingResource)
                if (mutableStatus.value == null || force) mutableStatus.postValue(loadingResource)
            }
        }
    }
}
