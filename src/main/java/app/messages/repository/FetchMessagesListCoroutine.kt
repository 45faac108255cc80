/*
 * Fetches one page of chat messages from the API and emits it into a flow as a Success or Failure
 * resource. Each invocation makes at most one network call, gated by the refresh flag and the
 * thread id. The response is mapped with the repository's mapper and the current user id before it
 * is emitted.
 */
package app.messages.repository

import app.network.resource.ApiResult as NetworkResult
import app.network.resource.Resource
import app.network.resource.getNetworkResource
import chat.ChatList
import kotlinx.coroutines.flow.FlowCollector

class FetchMessagesListCoroutine(
    private val forceRefresh: Boolean,
    private val threadId: String?,
    private val repository: MessagesListRepository,
    private val page: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<ChatList>>) {
        // A blank id is only fetched when a refresh is forced
        if (forceRefresh.or(other = threadId.isNullOrBlank().not())) {
            // The thread id is sent as the request token, so a forced refresh may send a null or
            // blank token.
            val response = getNetworkResource(
                call = {
                    repository.api.fetchMessages(
                        token = threadId,
                        page = page,
                    )
                },
            )
            when (response) {
                is NetworkResult.Success -> {
                    val chatList = repository.mapper.mapChatList(
                        chatThreadPage = response.data,
                        currentUserId = repository.userId,
                    )
                    collector.emit(
                        Resource.Success(data = chatList),
                    )
                }

                else -> {
                    // Any non-success result still maps whatever data came back, so the failure
                    // carries partial or empty content alongside the message and the status code.
                    collector.emit(
                        Resource.Failure(
                            data = repository.mapper.mapChatList(
                                response.data,
                                currentUserId = repository.userId,
                            ),
                            errorMessage = response.message.orEmpty(),
                            errorCode = response.code,
                        ),
                    )
                }
            }
        }
    }
}
