package app.messages.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat2.ChatEntity
import app.messages.items.ChatListItem
import app.messages.repository.FetchMessagesListCoroutine
import app.messages.repository.MessagesListRepository
import app.network.resource.Resource
import app.util.intOrZero
import chat.ChatList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import paging.NotificationItems

class MessagesListPagination(private val state: MessagesListRepository, private val scope: CoroutineScope) :
    NotificationItems.LoadCallback<ChatListItem>() {
    private val mutableMessages = MutableLiveData<Resource<Any>>(Resource.Loading(Any()))

    private val mutableStatus = MutableLiveData<Resource<Any>>(Resource.Loading(Any()))

    val messages: LiveData<Resource<Any>> = mutableMessages
    val status: LiveData<Resource<Any>> = mutableStatus

    /**
     * Non-forced load: status changes only while it is still null.
     */
    override fun loadNextPage(itemAtEnd: ChatListItem) {
        scope.launch {
            val force = false
            // Each fetch asks for 20 items, starting from the token held in state.messages.
            flow(
                FetchMessagesListCoroutine(force, state.messages.value, state, 20, null)
            ).collectLatest { manageResource(it, force) }
        }
    }

    override fun refresh() {
        scope.launch {
            // Forced refresh always overwrites status as well as messages.
            val force = true
            flow(
                FetchMessagesListCoroutine(force, state.messages.value, state, 20, null)
            ).collectLatest { manageResource(it, force) }
        }
    }

    private suspend fun manageResource(resource: Resource<Any>, force: Boolean) {
        when (resource) {
            is Resource.Success -> {
                // Success data must be a ChatList; anything else throws ClassCastException here.
                val chatList = resource.data as ChatList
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

                // Items are stored before the token moves, so a failed insert leaves the old token
                // in place.
                this@MessagesListPagination.state.database.insertItems(notifications)
                val nextToken = chatList.nextToken
                // A repeated or empty token means there is no further page
                if (nextToken != state.messages.value && nextToken.isNotEmpty()) {
                    state.messages.value = nextToken
                } else {
                    state.messages.value = null
                }

                val loadedResource = Resource.Success(Any())
                mutableMessages.j(loadedResource)
                // After the first success, later page loads leave status alone unless forced.
                if (mutableStatus.value !is Resource.Success || force) {
                    mutableStatus.j(loadedResource)
                }
            }
            is Resource.Failure -> {
                val errorResource = Resource.Failure(Any(), resource.message.orEmpty(), resource.code.intOrZero())
                mutableMessages.j(errorResource)
                // Failures and loading states on page loads reach status only while it is null.
                if (mutableStatus.value == null || force) mutableStatus.j(errorResource)
            }
            else -> {
                val loadingResource = Resource.Loading(Any())
                mutableMessages.j(loadingResource)
                if (mutableStatus.value == null || force) mutableStatus.j(loadingResource)
            }
        }
    }
}
