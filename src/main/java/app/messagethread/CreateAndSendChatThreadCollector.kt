/*
 * Reacts to each result of creating a thread. On success it clears the loading flag, opens the new
 * thread and, after a half-second pause, starts sending the pending message text. On failure it
 * posts the create-thread error banner, and any other resource state does nothing.
 */
package app.messagethread

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatThread
import app.ui.ConsumableEvent
import app.network.resource.Resource
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CreateAndSendChatThreadCollector(
    private val viewModel: MessagesThreadViewModel,
    private val messageText: String
) : FlowCollector<Resource<ChatThread>> {

    override suspend fun emit(value: Resource<ChatThread>) {
        if (value is Resource.Success) {
            val chatThread = value.data
            viewModel.isLoading.emit(false)
            viewModel.openThread(viewModel.mapper.toThreadUI(chatThread))
            // give it half a sec to breathe and then init the sending process
            delay(500L)
            // Launching in viewModelScope lets the send run on its own, so emit returns without
            // waiting for the message to go out.
            viewModel.viewModelScope.launch {
                SendSocketMessageAction(viewModel, messageText)()
            }
        }

        if (value is Resource.Failure) {
            viewModel.snackbarTextIds.emit(
                ConsumableEvent(
                    R.string.error_create_thread_banner_content
                )
            )
        }
    }
}
