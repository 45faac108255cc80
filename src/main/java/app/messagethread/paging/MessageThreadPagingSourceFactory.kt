/*
 * Creates attachment paging sources for the thread named in threadId. Each source copies threadId
 * when created, so it must be set before creation, and a later change reaches only sources created
 * afterwards.
 */
package app.messagethread.paging

import app.chat.model.ChatThreadMessagesList
import app.attachments.model.AttachmentUi
import app.messagethread.ThreadMapper as MessageThreadMapper
import app.messages.thread.MessagesThreadRepository
import app.pagination.ListDataSourceFactory
import app.pagination.TokenBaseListDataSource

class MessageThreadPagingSourceFactory(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageThreadMapper
) : ListDataSourceFactory<String, AttachmentUi, TokenBaseListDataSource<AttachmentUi, ChatThreadMessagesList>>(sourceType = 1) {

    var threadId: String? = null

    override fun createSecondaryDataSource(): TokenBaseListDataSource<AttachmentUi, ChatThreadMessagesList> {
        return MessageThreadPagingSource(repository, mapper, threadId)
    }
}
