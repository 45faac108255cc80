/*
 * Fetches one page of a class's stream, using the token, size and type fixed at construction.
 * NetworkBoundResource drives fetchRemote and the two mappings, and pageFlow hands its flow to
 * callers. The mapping fills every missing item field with an empty string, zero, false or an
 * empty list, so readers of a StreamList need no null checks on stream items.
 */
package repository

import app.classroom.dto.Message
import app.classroom.dto.PostedBy
import app.classroom.dto.Stream
import app.classroom.dto.StreamList
import app.classroom.dto.StreamListDTO
import app.network.resource.NetworkBoundResource
import com.branelor.rooms.message_thread.provider.domain.models.Attachment

/**
 * Loads one page of a class's stream, after the page token, of the type asked (all without one).
 */
class StreamsPageFetcher(
    val repository: StreamsRepository,
    val pageToken: String,
    val pageSize: Int,
    val streamType: String?
) : NetworkBoundResource<StreamList, StreamListDTO>() {

    /**
     * Exposes the base class's flow under this name. It is read once, when the fetcher is built.
     */
    val pageFlow = flow

    /**
     * Every call sends the same token, size and type, so the same page is asked for again.
     */
    override suspend fun fetchRemote() = repository.api.listStreams(pageToken, pageSize, streamType)

    /**
     * A null model becomes a StreamList built from its defaults.
     */
    override fun mapModelsToDto(model: StreamList?) = model ?: StreamList()

    /**
     * The paging numbers arrive as text. A missing or non-numeric totalPages gives 1 and a missing
     * or non-numeric totalItems gives 0, so "3" gives 3 but "three" gives 1 page. A missing next
     * or previous token becomes an empty string.
     */
    override fun mapDtoToModels(model: StreamListDTO?) = StreamList(
        model?.streamList.orEmpty().map { dto ->
            val message = dto.message
            // A null message still produces a Message made of empty values, never a null Message.
            Stream(
                id = dto.id.orEmpty(),
                streamType = dto.streamType.orEmpty(),
                message = Message(
                    id = message?.id.orEmpty(),
                    assignMode = message?.assignMode.orEmpty(),
                    assignType = message?.assignType.orEmpty(),
                    attachments = message?.attachments.orEmpty().map {
                        Attachment(it.id.orEmpty(), it.altText.orEmpty(), it.fileName.orEmpty(), it.mimeType.orEmpty(), it.url.orEmpty())
                    },
                    classId = message?.classId.orEmpty(),
                    createdAt = message?.createdAt.orEmpty(),
                    deletedAt = message?.deletedAt.orEmpty(),
                    districtId = message?.districtId.orEmpty(),
                    fileRequired = message?.fileRequired ?: false,
                    dueDate = message?.dueDate.orEmpty(),
                    instructions = message?.instructions.orEmpty(),
                    body = message?.body.orEmpty(),
                    links = message?.links ?: arrayListOf(),
                    maxPoints = message?.maxPoints.orEmpty(),
                    personId = message?.personId.orEmpty(),
                    reviewedSubmissions = message?.reviewedSubmissions ?: 0,
                    scheduleArn = message?.scheduleArn.orEmpty(),
                    scheduleDate = message?.scheduleDate.orEmpty(),
                    scheduledAt = message?.scheduledAt.orEmpty(),
                    state = message?.state.orEmpty(),
                    termId = message?.termId.orEmpty(),
                    title = message?.title.orEmpty(),
                    totalSubmissions = message?.totalSubmissions ?: 0,
                    turnedInSubmissions = message?.turnedInSubmissions ?: 0,
                    updatedAt = message?.updatedAt.orEmpty()
                ),
                streamObjectId = dto.streamObjectId.orEmpty(),
                classId = dto.classId.orEmpty(),
                districtId = dto.districtId.orEmpty(),
                postedBy = PostedBy(dto.postedBy?.firstName.orEmpty(), dto.postedBy?.lastName.orEmpty(), dto.postedBy?.staffId.orEmpty()),
                term = dto.termId.orEmpty(),
                userId = dto.userId.orEmpty()
            )
        },
        nextPageToken = model?.nextPageToken.orEmpty(),
        previousToken = model?.previousPageToken.orEmpty(),
        totalPages = model?.meta?.totalPages?.toIntOrNull() ?: 1,
        totalCount = model?.meta?.totalItems?.toIntOrNull() ?: 0
    )
}
