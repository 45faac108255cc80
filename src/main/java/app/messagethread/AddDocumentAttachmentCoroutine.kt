/*
 * Invoking it emits the chat_max_documents string id, wrapped in a ConsumableEvent, into the view
 * model's snackbarTextIds.
 */
package app.messagethread

import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import app.ui.ConsumableEvent

internal class AddDocumentAttachmentCoroutine(private val viewModel: MessagesThreadViewModel) {

	suspend operator fun invoke() {
		viewModel.run { snackbarTextIds.emit(ConsumableEvent(R.string.chat_max_documents)) }
	}
}
