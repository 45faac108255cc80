/*
 * Supplies class attendees to NetworkBoundResource: fetches them from the API and maps the
 * response's teachers into a ParticipantList.
 */
package app.messages.thread

import app.chat.model.ParticipantList
import app.network.resource.NetworkBoundResource
import chat.dto.ParticipantListDTO
import retrofit2.Response

class ClassAttendeesSource(
    private val repository: MessagesThreadRepository,
) : NetworkBoundResource<ParticipantList, ParticipantListDTO>() {

    override suspend fun fetchRemote(): Response<ParticipantListDTO> {
        return repository.api.getClassAttendees()
    }

    override fun mapDtoToModels(dto: ParticipantListDTO?): ParticipantList {
        // A null DTO or teacher list yields an empty list; null entries are dropped.
        val items = dto?.teachers.orEmpty().filterNotNull().map {
            repository.mapper.toParticipant(it)
        }
        return ParticipantList(items)
    }

    override fun mapModelsToDto(entity: ParticipantList?): ParticipantList {
        // Null becomes an empty ParticipantList.
        return entity ?: ParticipantList()
    }
}
