/*
 * Records a typed message as a pending local Message. If the thread was still being created, it
 * first switches the view model's thread state to an existing thread. It then inserts a message
 * with a fresh id, the selected images and documents as attachments, the current thread id, a UTC
 * creation time and the current user as author. Afterwards it publishes the new id through
 * sentMessageId and clears both selections.
 */
package app.messagethread

import app.attachments.model.AttachmentUi
import app.chat.model.Message
import app.chat.model.Participant
import app.messages.thread.UniqueIdGenerator
import app.ui.formatDate
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class SendSocketMessageAction(
    private val viewModel: MessagesThreadViewModel,
    private val messageText: String,
) {
    suspend operator fun invoke() {
        if (viewModel.threadCreationState.value == MessagesThreadViewModel.ThreadCreationState.CreatingThread) {
            viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.ExistingThread
        }

        val pendingMessageId = UniqueIdGenerator.generate()
        viewModel.messagesThreadRepository.insertMessage(
            message = Message(
                id = pendingMessageId,
                messageAttachments = run {
                    // The picked images and documents are both collected here as attachments,
                    // images first, then mapped one by one; null lists count as empty.
                    val attachments = ArrayList<AttachmentUi>()
                    attachments.addAll(viewModel.selectedImages.value.orEmpty())
                    attachments.addAll(viewModel.selectedDocuments.value.orEmpty())
                    attachments.map { pickedAttachment ->
                        viewModel.mapper.toMessageAttachment(pickedAttachment)
                    }
                },
                status = 1,
                chatThreadId = viewModel._chatThread.value?.id.orEmpty(),
                content = messageText,
                createdAt = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.formatDate(),
                createdBy = run {
                    val u = viewModel.currentUser
                    Participant(
                        id = u.userId,
                        firstName = u.firstName,
                        lastName = u.lastName,
                        email = u.email,
                        avatarUrl = u.avatarUrl,
                    )
                }
            )
        )

        // The id is published only after insertMessage returns, so anything reacting to it finds
        // the message already stored.
        viewModel.sentMessageId.value = pendingMessageId
        viewModel._selectedImages.value = emptyList()
        viewModel._selectedDocuments.value = emptyList()
    }
}
