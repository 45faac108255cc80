package app.messages.thread

import app.chat.model.ChatThreadMessagesList
import app.common.Resource
import app.network.resource.getResource
import c.e_2
import kotlinx.coroutines.flow.FlowCollector

class ChatAttachmentsCoroutine(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val filter: String,
) {
    /**
     * Emits Loading, then exactly one Success or Failure depending on the response.
     */
    suspend fun collect(flow: FlowCollector<Resource<ChatThreadMessagesList>>) {
        flow.emit(Resource.Loading(null))

        // Requests messages for the thread, limited to attachments, with the caller's filter.
        val response = getResource {
            repository.api.getMessages(
                messageId = threadId,
                filter = filter,
                filters = "MESSAGES_FILTER_ATTACHMENTS"
            )
        }

        if (response is Resource.Success) {
            flow.emit(Resource.Success(repository.mapper.toThreadPage(response.data)))
        }
        // Failure carries no data and an empty message when the response gave none.
        if (response is Resource.Failure) {
            flow.emit(
                Resource.Failure(
                    data = null,
                    message = response.message.orEmpty(),
                    code = e_2.v(response.code)
                )
            )
        }
    }
}
