package app.messages.repository

import android.util.Base64
import app.chat3.ChatDTO
import com.google.gson.Gson
import gk.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class ListenToIncomingMessagesCoroutine(
    private val repository: MessagesListRepository,
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The subscription id joins user id and class id with a comma, for example "u1,c9",
            // then Base64 encodes it for the subscribe payload.
            val idToSubscribe = "${repository.userId},${repository.getClassId()}"
            val base64Id = Base64.encodeToString(idToSubscribe.toByteArray(), Base64.DEFAULT)
            repository.socketProvider = repository.webSocketFactory.connect(
                scope = scope,
                requestPayload = repository.mapper.buildSubscribePayload(id = base64Id),
            )
            // Every frame is handled on its own: an unparseable or null payload is only logged and
            // never stops the loop, while a connect failure or a closed channel ends up in the
            // outer catch.
            repository.socketProvider.messages?.consumeEach {
                if (it.error == null) {
                    val data = it.payload
                    try {
                        Gson().fromJson(data?.text, ChatDTO::class.java)?.let { dto ->
                            d_2.a.s(4, null, "Successful Message : ${data?.text}")
                            val entity = repository.mapper.mapChatThread(dto, repository.userId)
                            // Each parsed message overwrites its stored thread so the database
                            // reflects the latest state.
                            repository.database.updateItem(entity)
                        } ?: run {
                            d_2.b("Incoming message : ${data?.text}")
                        }
                    } catch (ex: Exception) {
                        d_2.c("Exception thrown for : ${data?.text}")
                    }
                } else
                    repository.logError(it.error)
            }
        } catch (e: Exception) {
            repository.logError(e)
        }
    }
}
