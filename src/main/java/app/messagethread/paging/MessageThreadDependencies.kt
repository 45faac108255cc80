package app.messagethread.paging

import app.messagethread.MessageThreadMapper
import app.messages.thread.MessagesThreadRepository

/**
 * Holds the mapper and repository together so both can be passed as one value.
 */
class MessageThreadDependencies(
    val mapper: MessageThreadMapper,
    val repository: MessagesThreadRepository
)
