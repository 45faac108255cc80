/*
 * Looks up an existing thread by the selected class, the current user's client id and the given
 * member ids. Each result the repository emits goes to FindChatThreadCollector, which opens the
 * thread or shows the error banner.
 */
package app.messagethread

import com.branelor.rooms.message_thread.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

internal class FindChatThread(
    private val scope: CoroutineScope,
    private val viewModel: MessagesThreadViewModel,
    private val threadMembersIds: List<String>
) {

    suspend operator fun invoke() {
        val currentClass = viewModel.classRepository.selectedClassFlow.value
        val classId = currentClass.classId
        val userId = viewModel.currentUser.clientId
        val membersIds = threadMembersIds
        viewModel.apply {
            messagesThreadRepository.findMessageThread(classId, userId, membersIds).collect(FindChatThreadCollector(scope, viewModel))
        }
    }
}
