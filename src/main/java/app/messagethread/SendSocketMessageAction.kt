package app.messagethread

import app.attachments.model.AttachmentUi
import app.chat.model.Message
import app.chat.model.Participant
import app.messages.thread.UniqueIdGenerator
import app.ui.ContextThemeColors
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class SendSocketMessageAction(
    private val viewModel: MessagesThreadViewModel,
    private val threadId: String,
) {
    suspend fun run() {
        // A thread still being created is switched to ExistingThread before sending, so the
        // toolbar attachments menu is cleared by the state observer.
        if (viewModel.threadStateLive.value == MessagesThreadViewModel.ThreadCreationState.CreatingThread) {
            viewModel.threadState.value = MessagesThreadViewModel.ThreadCreationState.ExistingThread
        }

        // The same generated id goes into the outgoing message and into sentMessageId, so the
        // worker started for that id tracks this exact message.
        val pendingMessageId = UniqueIdGenerator.generate()
        viewModel.repository.sendSocketMessage(
            message = Message(
                id = pendingMessageId,
                messageAttachments = run {
                    // Recipient suggestions and search results are both collected here as
                    // attachments, suggestions first, then mapped one by one; null lists count as
                    // empty.
                    val attachments = ArrayList<AttachmentUi>()
                    attachments.addAll(viewModel.recipientSuggestionsLive.value.orEmpty())
                    attachments.addAll(viewModel.searchResultsLive.value.orEmpty())
                    attachments.map { mediaPayloads ->
                        viewModel.mapper.toAttachment(mediaPayloads)
                    }
                },
                status = 1,
                chatThreadId = viewModel.selectedThread.value?.id.orEmpty(),
                content = threadId,
                createdAt = ContextThemeColors.formatDate(
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
                ),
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

        viewModel.sentMessageId.value = pendingMessageId
        // Both lists are cleared only after the send call returns, so the attachments just sent
        // are not reused by the next message.
        viewModel.recipientSuggestions.value = emptyList()
        viewModel.searchResults.value = emptyList()
    }
}
