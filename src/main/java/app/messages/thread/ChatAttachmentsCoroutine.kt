/*
 * Fetches a page of a thread's attachment messages and reports it to a collector as Loading, then
 * Success or Failure.
 */
package app.messages.thread

import app.chat.model.ChatThreadMessagesList
import app.network.resource.Resource
import app.network.resource.getResource
import kotlinx.coroutines.flow.FlowCollector

class ChatAttachmentsCoroutine(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val filter: String,
) {
    suspend fun collect(flow: FlowCollector<Resource<ChatThreadMessagesList>>) {
        flow.emit(Resource.Loading(ChatThreadMessagesList()))

        val response = getResource {
            // The constructor's filter goes out as the page token, while the attachments filter is
            // fixed.
            repository.api.getMessages(
                chatThreadId = threadId,
                nextPageToken = filter,
                filter = "MESSAGES_FILTER_ATTACHMENTS"
            )
        }

        // Any other result emits nothing after Loading.
        if (response is Resource.Success) {
            flow.emit(Resource.Success(repository.mapper.toThreadPage(response.data)))
        }
        if (response is Resource.Failure) {
            // Failure carries an empty list, the message (empty if null) and the code.
            flow.emit(
                Resource.Failure(
                    data = ChatThreadMessagesList(),
                    errorMessage = response.message.orEmpty(),
                    errorCode = response.code
                )
            )
        }
    }
}
