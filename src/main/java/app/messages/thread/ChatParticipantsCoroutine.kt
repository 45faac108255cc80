/*
 * Reads a thread's members through the repository's dao, maps each to a Participant and emits
 * Loading, then Success with the mapped list.
 */
package app.messages.thread

import app.chat.model.Participant
import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class ChatParticipantsCoroutine(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
) {
    suspend fun collect(flow: FlowCollector<Resource<List<Participant>>>) {
        flow.emit(Resource.Loading(emptyList()))
        val participants = repository.dao.getChatMembers(threadId)
        // Only the nested participant of each row is mapped.
        val mapped = participants.map { repository.mapper.fromParticipantEntity(it.participant) }
        flow.emit(Resource.Success(mapped))
    }
}
