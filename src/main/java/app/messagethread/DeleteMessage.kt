/*
 * Deletion works only through the repository's dao and goes through the domain model first.
 */
package app.messagethread

import app.ui.model.MessageUI
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel

/**
 * Removes the message from the local store when its status is 2.
 */
internal class DeleteMessage(
    private val message: MessageUI,
    private val viewModel: MessagesThreadViewModel
) {

    suspend operator fun invoke() {
        val messagesThreadRepository = viewModel.messagesThreadRepository
        if (message.status == 2) {
            messagesThreadRepository.apply {
                // The message is mapped twice: from UI to domain by the view model's mapper, then
                // from domain to entity by the repository's mapper, because the dao takes
                // entities.
                dao.deleteMessage(
                    mapper.toMessageEntity(
                        viewModel.mapper.toDomainMessage(message)
                    )
                )
            }
        }
    }
}
