package app.messagethread

import app.messages.thread.CreateChatThreadSource
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel

/**
 * Starts a new thread: maps the recipients selected by the user to their ids, creates the thread
 * for the current class with them and collects the result.
 */
internal class CreateAndSendChatThread(
    private val viewModel: MessagesThreadViewModel,
    private val messageText: String
) {

    /**
     * Runs until the attachments source flow completes, so the caller stays suspended while the
     * thread is created and the message is sent.
     */
    suspend operator fun invoke() {
        // Read once from the current value; recipients selected after this point are not part of
        // the new thread.
        val threadMembersIds =
            viewModel.selectedRecipientsFlow.value.map { recipient -> recipient.recipientId }
        viewModel.apply {
            CreateChatThreadSource(
                messagesThreadRepository,
                classRepository.selectedClassFlow.value.classId,
                threadMembersIds
            ).flow.collect(CreateAndSendChatThreadCollector(viewModel, this@CreateAndSendChatThread.messageText))
        }
    }
}
