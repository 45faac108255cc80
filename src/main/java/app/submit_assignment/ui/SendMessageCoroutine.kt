/*
 * Sends a chat message to the assignment's teacher. It looks up the thread for the class, the
 * current user and the teacher, then starts listening on that thread's channel. It then stores a
 * new message tied to the assignment and raises an event that carries the message's id. Observer
 * kind 1 picks up that event and enqueues the worker that sends the message. A missing thread or a
 * failed lookup calls onSendFailed instead.
 */
package app.submit_assignment.ui

import app.chat.model.Association
import app.chat.model.Message
import app.chat.model.Participant
import app.messages.thread.UniqueIdGenerator
import app.network.resource.Resource
import app.ui.ConsumableEvent
import app.ui.formatDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import java.util.Calendar
import java.util.TimeZone

suspend fun CoroutineScope.sendMessage(
    viewModel: SubmitAssignmentViewModel,
    messageBody: String
) {
    val messageThreadRepository = viewModel.messagesThreadRepository
    // With no assignment loaded, the class id and the teacher id both become empty strings, and
    // the lookup still runs with them.
    val assignmentClassId = viewModel.assignment.value?.classId.orEmpty()
    val currentUser = viewModel.currentUser
    val currentUserId = currentUser.clientId
    val assignmentTeacher = viewModel.assignment.value?.teacher?.userId ?: ""

    // Every emission is handled, but only Success and Failure act. Each Success that carries a
    // thread runs the whole send path again with a fresh id.
    messageThreadRepository.findMessageThread(
        assignmentClassId,
        currentUserId,
        listOf(assignmentTeacher)
    ).collect { threadResult ->

        if (threadResult is Resource.Success) {
            val threadResource = threadResult.data
            if (threadResource == null) {
                viewModel.onSendFailed()
            } else {
                viewModel.currentThreadId.value = threadResource.id

                messageThreadRepository.listenToChatThreadChannel(
                    threadResource.id,
                    currentUser.userId
                )

                delay(1000)

                val uniqueId = UniqueIdGenerator.generate()
                // The timestamp is taken in UTC and passed through formatDate.
                val dateFormatted = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.formatDate()
                val participant = Participant(
                    id = currentUser.userId,
                    firstName = currentUser.firstName,
                    lastName = currentUser.lastName,
                    email = currentUser.email,
                    avatarUrl = currentUser.avatarUrl
                )

                val association = Association(
                    id = viewModel.assignmentUi.value.id,
                    title = messageBody
                )

                val message = Message(
                    id = uniqueId,
                    chatThreadId = threadResource.id,
                    createdAt = dateFormatted,
                    createdBy = participant,
                    association = association,
                    content = messageBody,
                    status = 1
                )

                // Stored for the worker, which sends it and waits for its echo.
                messageThreadRepository.insertMessage(message)
                // Observer kind 1 consumes this id once and enqueues the worker for it.
                viewModel.messageSentEvent.value = ConsumableEvent(uniqueId)
            }
        }

        if (threadResult is Resource.Failure)
            viewModel.onSendFailed()
    }
}
