/*
 * Runs in the background to send a stored chat message, named by the "message_id" input, and then
 * waits for the repository to report that message back. It marks, sends and stores the message,
 * then takes the first matching message from latestMessage within six seconds and stores a rebuilt
 * copy. If any step inside the try throws, including the timeout, it stores the message with
 * status 2 and returns failure. The repository is injected during construction, before doWork
 * runs.
 */
package com.branelor.app.submit_assignment.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.chat.model.Message
import app.messages.thread.MessagesThreadRepository
import app.ui.InjectorUtil

import logging.DebugLog

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AssignmentMessageThreadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        // This must run first, or reading messageThreadRepository in doWork throws
        // UninitializedPropertyAccessException.
        InjectorUtil.injectMembers(this, context)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {

            // A missing input becomes an empty id. This lookup is outside the try, so its
            // exceptions propagate out of doWork.
            val message = messageThreadRepository.getMessageById(inputData.getString("message_id") ?: "")

            try {
                messageThreadRepository.applyMessageStatus(message)
                messageThreadRepository.sendMessage(message)
                messageThreadRepository.insertMessage(message)

                // If no match arrives within 6000 ms, TimeoutCancellationException is thrown and
                // handled by the catch below.
                withTimeout(6 * 1000) { // wait only for 6 seconds

                    // Only the first non-null emission with the sent id is handled; first() then
                    // ends collection and returns success.
                    messageThreadRepository.latestMessage
                        .filterNotNull()
                        .filter { it.id == message.id }
                        .onEach {
                            messageThreadRepository.applyMessageStatus(it)
                            // The stored record takes the received status and read receipts.
                            messageThreadRepository.insertMessage(
                                Message(
                                    it.id,
                                    it.chatThreadId,
                                    it.createdAt,
                                    it.createdBy,
                                    it.association,
                                    it.messageAttachments,
                                    it.content,
                                    it.readReceipts,
                                    it.status
                                )
                            )
                        }
                        .map { Result.Success() }
                        .first()
                }
            } catch (e: Exception) {
                DebugLog.log(e.message.orEmpty())

                // The stored record then shows status 2 for this message id.
                val failedMessage = message.copy(status = 2)

                messageThreadRepository.applyMessageStatus(failedMessage)

                messageThreadRepository.insertMessage(failedMessage)

                // A failed result ends this work without a retry.
                Result.Failure()
            }
        }
    }
}
