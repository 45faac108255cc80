/*
 * A WorkManager worker that sends the message named by the "message_id" input, stores it, then
 * waits up to six seconds for that message to reappear on the repository's latest-message flow. A
 * match is stored again with status 3 and the work succeeds. Any exception, including the timeout,
 * stores the message with status 2 and returns failure.
 */
package com.branelor.rooms.message_thread.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ui.InjectorUtil
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import app.messages.thread.MessagesThreadRepository

class MessageThreadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        // Injection runs in init, so the repository is set before doWork can use it.
        InjectorUtil.injectMembers(this, context)
    }

    override suspend fun doWork(): Result = coroutineScope {
        val messageId: String = inputData.getString("message_id") ?: ""
        // This lookup sits outside the try, so its exceptions skip the status-2 handling.
        val message = messageThreadRepository.getMessageById(messageId)

        try {
            // The message is counted on its thread's socket and sent, then stored for the wait
            // below.
            messageThreadRepository.applyMessageStatus(message)

            messageThreadRepository.sendMessage(message)

            messageThreadRepository.insertMessage(message)

            // Wait for the same message to come back on the latest-message flow
            withTimeout(6_000L) {
                // first() stops collecting at the first message with a matching id, so only one
                // echo is handled.
                messageThreadRepository.latestMessage
                    .filterNotNull()
                    .filter { msg ->
                        msg.id == message.id
                    }
                    .onEach { msg  ->
                        messageThreadRepository.applyMessageStatus(msg)

                        messageThreadRepository.insertMessage(msg.copy(status = 3))
                    }
                    .map {
                        Result.success()
                    }
                    .first()
            }
        } catch (timeoutException: Exception) {
            // The catch takes any Exception, so a failed send or insert is also stored with status
            // 2.
            message.copy(
                status = 2
            ).let {
                messageThreadRepository.applyMessageStatus(it)
                messageThreadRepository.insertMessage(it)
            }
            Result.failure()
        }
    }

}
