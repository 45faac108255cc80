/*
 * Subscribes to a websocket channel for the current user and the selected class, then writes each
 * incoming chat update into the local database. The subscription id joins the user and class ids
 * with a comma and Base64-encodes the result before the mapper builds the payload. Events are
 * consumed until the channel closes. Parse failures and error events are only logged, and the loop
 * keeps going.
 */
package app.messages.repository

import android.util.Base64
import app.chat3.ChatDTO
import com.google.gson.Gson
import logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class ListenToIncomingMessagesCoroutine(
    private val repository: MessagesListRepository,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val idToSubscribe = "${repository.userId},${repository.getClassId()}"
            val base64Id = Base64.encodeToString(idToSubscribe.toByteArray(), Base64.DEFAULT)
            // Assigning inboxSocket here is what makes isSocketOpen report true, and it happens
            // before any event is read.
            repository.inboxSocket = repository.webSocketFactory.connect(
                scope = scope,
                channelIdentifier = repository.mapper.buildSubscribePayload(chatId = base64Id),
            )
            repository.inboxSocket.events.consumeEach {
                if (it.throwable == null) {
                    val data = it.message
                    try {
                        Gson().fromJson(data?.message, ChatDTO::class.java)?.let { dto ->
                            DebugLog.log("Successful Message : ${data?.message}")
                            val entity = repository.mapper.mapChatThread(dto, repository.userId)
                            repository.database.updateItem(entity)
                        } ?: run {
                            DebugLog.log("Incoming message : ${data?.message}")
                        }
                    } catch (ex: Exception) {
                        DebugLog.log("Exception thrown for : ${data?.message}")
                    }
                } else
                    repository.logError(it.throwable)
            }
        } catch (e: Exception) {
            repository.logError(e)
        }
    }
}
