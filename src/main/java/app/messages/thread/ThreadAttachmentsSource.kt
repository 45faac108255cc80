package app.messages.thread

import app.chat.model.ChatThread
import app.network.resource.NetworkBoundResource
import chat.dto.ChatThreadDTO
import chat.dto.CreateChatThreadRequestBodyDTO
import retrofit2.Response

/**
 * Thread loaded from the network for the given id and attachment filters.
 */
class ThreadAttachmentsSource(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val filters: List<String>
) : NetworkBoundResource<ChatThread, ChatThreadDTO, CreateChatThreadRequestBodyDTO>() {

    /**
     * Creates the thread remotely, sending the thread id as the message id together with the
     * filters.
     */
    override suspend fun fetchRemote(): Response<ChatThreadDTO> =
        repository.api.createChatThread(
            CreateChatThreadRequestBodyDTO(
                messageId = threadId,
                filters = filters
            )
        )

    /**
     * Keeps only the participants and the id locally.
     */
    override suspend fun saveRemote(entity: ChatThread) {
        repository.saveChatThread(
            participants = entity.participants,
            threadId = entity.id
        )
    }

    /**
     * No local cache is reported, so every load goes to the network.
     */
    override fun hasLocalCache(): Boolean = false

    override fun mapDto(dto: ChatThreadDTO): ChatThread =
        repository.mapper.toThread(dto)

    /**
     * Falls back to a blank thread when nothing was mapped.
     */
    override fun emptyEntity(entity: ChatThread?): ChatThread =
        entity ?: ChatThread()
}
