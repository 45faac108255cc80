package rooms.streams

import app.attachments.model.AttachmentKind
import app.classroom.dto.StreamList
import app.pagination.TokenBaseListDataSource
import app.network.resource.Resource
import dates.formatDate
import dates.formatTime
import kotlinx.coroutines.flow.Flow
import stream.Author
import stream.PostType
import stream.PostTypeMapper
import stream.StreamUI
import repository.StreamsPageFetcher
import repository.StreamsRepository
import util.processLink
import util.toCount
import java.util.Locale

/**
 * Token-based paginated data source for stream posts
 */
class StreamsDataSource(
    private val repository: StreamsRepository,
    private val mapper: PostTypeMapper,
    private val streamType: String? // Optional filter type
) : TokenBaseListDataSource<StreamUI, StreamList>() {

    // Fetch a page of stream data using page token and size
    override fun fetchPage(
        pageToken: String,
        pageSize: Int
    ): Flow<Resource<StreamList>> {

        // Each page builds a fresh fetcher, so no state carries over between pages apart from the
        // token passed in.
        return StreamsPageFetcher(
            repository = repository,
            pageToken = pageToken,
            pageSize = pageSize,
            streamType = streamType
        ).pageFlow
    }

    // Convert StreamList response into StreamUI list
    override fun mapToItems(response: StreamList): List<StreamUI> =
        response.streamList.map { dto ->
            val message = dto.message

            // Map the post author
            val author = Author(
                authorId = dto.postedBy.staffId,
                firstName = dto.postedBy.firstName,
                lastName = dto.postedBy.lastName
            )

            // Use instructions if available; else fallback to message body
            val body = message.instructions.ifEmpty { message.body }

            // Format date for display
            val date = "${message.createdAt.formatDate()} | ${message.createdAt.formatTime()}".uppercase(Locale.getDefault())
            // Unlike date, this string is not uppercased, and it is built even when a post has no
            // due date.
            val due = "Due ${message.dueDate.formatDate()} | ${message.dueDate.formatTime()}"

            // Determine the post type (e.g., Announcement or Assignment)
            val postType = when (dto.streamType) {
                "STREAM_TYPE_ANNOUNCEMENT" -> PostType.Announcements
                "STREAM_TYPE_ASSIGNMENT" -> PostType.Assignment
                else -> PostType.All
            }

            // Convert file attachments and links to UI models
            val attachments = message.attachments.map(mapper.attachmentsUIDataMapper::toUi)
            // Links are appended after file attachments in the final list, so files always come
            // first.
            val links = message.links.map(mapper.attachmentsUIDataMapper::fromLink)

            // Create StreamUI model
            StreamUI(
                id = message.id,
                author = author,
                avatar = "",
                title = message.title,
                body = body,
                date = date,
                dueDate = due,
                time = message.createdAt.formatTime(),
                userId = dto.userId,
                fileRequired = message.fileRequired,
                postType = postType,
                attachments = attachments + links
            )
        } ?: emptyList()

    // Retrieve the next pagination cursor
    override fun nextKeyOf(response: StreamList): String = response.nextPageToken ?: ""

    // Replace the names of link attachments with their fetched titles
    override suspend fun prepareItems(items: List<StreamUI>): List<StreamUI> {
        // Runs after mapping and may suspend once for every link attachment, so a page with many
        // links waits for every title fetch.
        return items.map { stream ->

            val updatedAttachments = stream.attachments.map { attachment ->

                val name = when {
                    attachment.kind == AttachmentKind.LINK -> {
                        // A null url becomes an empty string here, so processLink is always
                        // called with a non-null value.
                        attachment.url.orEmpty().processLink()
                    }

                    else -> attachment.fileName
                }

                // Every attachment is copied, including non-link ones whose name is unchanged.
                attachment.copy(fileName = name)
            }

            // Only attachments are replaced; all other fields of the post are kept as they are.
            stream.copy(attachments = updatedAttachments)
        }
    }


    // Refresh key taken from the response's total count
    override fun totalCountOf(response: StreamList): Int = response.totalCount.toCount()
}
