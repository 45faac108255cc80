/*
 * Pages through the attachments of one thread's messages by server token: each fetched page is a
 * message list, flattened into the attachments of all its messages in order. totalCountOf counts
 * the same attachments, so it equals the number of items mapped from that page.
 */
package app.messagethread.paging

import app.chat.model.ChatThreadMessagesList
import app.attachments.model.AttachmentUi
import app.messagethread.ThreadMapper as MessageThreadMapper
import app.messages.thread.ChatAttachmentsCoroutine
import app.messages.thread.MessagesThreadRepository
import app.pagination.TokenBaseListDataSource
import app.network.resource.Resource
import kotlinx.coroutines.flow.flow
import app.util.orZero
import kotlinx.coroutines.flow.Flow

class MessageThreadPagingSource(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageThreadMapper,
    private val threadId: String?
) : TokenBaseListDataSource<AttachmentUi, ChatThreadMessagesList>() {

    override fun fetchPage(
        pageToken: String,
        pageSize: Int
    ): Flow<Resource<ChatThreadMessagesList>> {
        // A blank token such as "  " becomes "", and a null threadId becomes "" too.
        val token = pageToken.takeIf { it.isNotBlank() }
        return flow { ChatAttachmentsCoroutine(repository, threadId.orEmpty(), token.orEmpty()).collect(this) }
    }

    override fun mapToItems(response: ChatThreadMessagesList): List<AttachmentUi> {
        return (response.messages
            ?.map { chatThreadMessageData ->
                chatThreadMessageData.messageAttachments.map {
                    mapper.fromMessageAttachment(it)
                }
            }
            ?: emptyList()).flatten()
    }

    override fun nextKeyOf(response: ChatThreadMessagesList): String {
        return response.nextPageToken.orEmpty()
    }

    override fun totalCountOf(response: ChatThreadMessagesList): Int {
        // For example, messages with 3 and 0 attachments give 3, and a null message list gives 0.
        return response.messages?.sumOf { it.messageAttachments.size }.orZero()
    }
}
