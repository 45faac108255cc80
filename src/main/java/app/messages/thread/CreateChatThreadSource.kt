/*
 * Creates a chat thread through the API, maps the returned DTO to a ChatThread and saves its
 * participants under the new thread's id; fetchLocal returns null, so there is no local source to
 * read from.
 */
package app.messages.thread

import app.chat.model.ChatThread
import app.network.resource.NetworkBoundResource
import chat.dto.ChatThreadDTO
import chat.dto.CreateChatThreadRequestBodyDTO
import retrofit2.Response

class CreateChatThreadSource(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val filters: List<String>
) : NetworkBoundResource<ChatThread, ChatThreadDTO>() {

    /**
     * threadId is sent as the class id and filters as the participant ids.
     */
    override suspend fun fetchRemote(): Response<ChatThreadDTO> =
        repository.api.createChatThread(
            CreateChatThreadRequestBodyDTO(
                classId = threadId,
                participantIds = filters
            )
        )

    override suspend fun saveCallResult(entity: ChatThread) {
        // Keyed by the id the server returned, not the constructor's threadId.
        repository.insertParticipants(
            participants = entity.participants,
            chatThreadId = entity.id
        )
    }

    override suspend fun fetchLocal(): kotlinx.coroutines.flow.Flow<Any?>? = null

    override fun mapDtoToModels(dto: ChatThreadDTO?): ChatThread =
        repository.mapper.toThread(dto)

    override fun mapModelsToDto(entity: ChatThread?): ChatThread =
        entity ?: ChatThread()
}
