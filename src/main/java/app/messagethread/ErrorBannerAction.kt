/*
 * Emits a one-shot error-banner string id to the view model's snackbar flow, suspending while emit
 * does.
 */
package app.messagethread

import app.ui.ConsumableEvent
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel

class ErrorBannerAction(
    private val viewModel: MessagesThreadViewModel,
) {
    suspend fun run() {
        viewModel.snackbarTextIds.emit(ConsumableEvent(R.string.error_banner_content))
    }
}
