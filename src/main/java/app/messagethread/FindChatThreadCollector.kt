/*
 * Turns each thread-lookup result into a UI step. A found thread is mapped and opened. A failure
 * with code 5 turns on loading and opens a thread with an empty id and no entries. A null thread,
 * or any other failure, posts the create-thread error banner.
 */
package app.messagethread

import app.chat.model.ChatThread
import app.ui.ConsumableEvent
import app.network.resource.Resource
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FindChatThreadCollector(
    private val scope: CoroutineScope,
    private val viewModel: MessagesThreadViewModel
) : FlowCollector<Resource<ChatThread?>> {

    override suspend fun emit(value: Resource<ChatThread?>) {
        if (value is Resource.Success) {
            val chatThread = value.data
            // A success without a thread gets the same banner as an error and opens nothing.
            if (chatThread == null) {
                viewModel.snackbarTextIds.emit(
                    ConsumableEvent(
                        R.string.error_create_thread_banner_content
                    )
                )
                return
            }

            viewModel.openThread(viewModel.mapper.toThreadUI(chatThread))
        }

        if (value is Resource.Failure) {
            // code 5 opens an empty thread, any other failure shows the error banner
            if (value.code != 5) {
                viewModel.snackbarTextIds.emit(
                    ConsumableEvent(
                        R.string.error_create_thread_banner_content
                    )
                )
                return
            }

            // Of the code shown, only CreateAndSendChatThreadCollector sets loading back to false,
            // and it does so once a created thread succeeds.
            viewModel.isLoading.emit(true)
            viewModel.openThread(
                ThreadUI("", emptyList())
            )
        }
    }
}
