/*
 * Turns OkHttp WebSocket callbacks into coroutine outputs: lifecycle updates go to state, errors
 * and application messages go to events, and pings go to lastMessage. Callbacks launch their work
 * in scope rather than suspending OkHttp's thread. Text frames are parsed as JSON and dispatched
 * by type: a welcome sends channelIdentifier, a confirmation starts verifyPing, and onClosed
 * cancels that check and reports a SocketAbortedException.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.DebugLog
import model.SocketEvent
import model.SocketPayload
import model.SocketPayload.PayloadType
import model.SocketState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.UUID

@Suppress("MagicNumber")
class SocketListener(
    private val scope: CoroutineScope,
    private val channelIdentifier: String,
    internal val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {

    /**
     * Handle of the verifyPing coroutine, set on confirmation and cancelled in onClosed.
     */
    private var job: Job? = null
    /**
     * Buffers up to 10 events; once it is full, send suspends the launching coroutine until a
     * consumer receives.
     */
    val events: Channel<SocketEvent> = Channel(10)
    val state = MutableStateFlow(SocketState.CONNECTING)
    /**
     * Latest ping payload, read by verifyPing; reset to null when the socket closes.
     */
    val lastMessage = MutableStateFlow<SocketPayload?>(null)

    /**
     * The socket opens during construction, so callbacks may fire before the caller holds the
     * listener; it is opened after the fields they use.
     */
    internal var webSocket: WebSocket? = socketOkHttpClient.newWebSocket(buildRequest(), this)

    override fun onOpen(webSocket: WebSocket, response: Response) {
        state.set(SocketState.OPEN)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        state.set(SocketState.CLOSING)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {
            state.set(SocketState.CLOSED)
            job?.cancel()
            // Skips reporting when receivers are gone; otherwise consumers see a close as an
            // aborted-socket error.
            if (events.isClosedForReceive) return@launch
            events.send(SocketEvent(throwable = SocketAbortedException()))
            lastMessage.emit(null)
            webSocket.close(1000, null)
        }
    }

    override fun onFailure(
        webSocket: WebSocket,
        throwable: Throwable,
        response: Response?
    ) {
        scope.launch { events.send(SocketEvent(throwable = throwable)) }
    }

    override fun onMessage(webSocket: WebSocket, string: String) {
        scope.launch { handleMessage(webSocket, string) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch { handleMessage(webSocket, bytes.utf8()) }
    }

    internal fun buildRequest(): Request {
        var directUrl = url.replace("http", "ws")
        if (!directUrl.contains("graphql")) {
            directUrl += "cable"
        }
        return Request.Builder().url(directUrl).build()
    }

    /**
     * Each update is emitted in its own coroutine, so state.value may still hold the old state
     * right after the callback returns.
     */
    private fun MutableStateFlow<SocketState>.set(newState: SocketState) {
        scope.launch { this@set.emit(newState) }
    }

    private suspend fun handleMessage(webSocket: WebSocket, webSocketMessage: String) {
        DebugLog.logMessage(webSocketMessage)
        val messageJObj: JsonObject =
            runCatching { Gson().fromJson(webSocketMessage, JsonObject::class.java) }.getOrNull() ?: run {
                DebugLog.logMessage(webSocketMessage)
                return
            }
        // A JSON null type counts as missing; data prefers message over payload and is kept as
        // JSON text, so a string value keeps its quotes.
        val messageMap = mapOf(
            "type" to messageJObj.get("type")?.takeUnless { it.isJsonNull }?.asString,
            "identifier" to messageJObj.get("identifier")?.asString,
            "data" to (messageJObj.get("message") ?: messageJObj.get("payload"))?.toString()
        )
        val socketPayload = SocketPayload(
            type = messageMap["type"]?.let { typeString ->
                PayloadType.values().find { it.typeStrings.contains(typeString) }
            } ?: PayloadType.MESSAGE,
            identifier = messageMap["identifier"] ?: "",
            message = messageMap["data"] ?: ""
        ).let {
            // An empty ping gets a random UUID so that verifyPing, which compares messages between
            // ticks, sees each empty ping as new.
            if (it.type == PayloadType.PING && it.message.isEmpty()) {
                it.copy(message = UUID.randomUUID().toString())
            } else {
                it
            }
        }

        when (socketPayload.type) {
            PayloadType.MESSAGE -> {
                if (!events.isClosedForSend) events.send(SocketEvent(message = socketPayload))
            }
            PayloadType.WELCOME -> {
                webSocket.send(channelIdentifier)
            }
            PayloadType.CONFIRMATION -> {
                job = scope.launch { verifyPing(webSocket) }
            }
            PayloadType.PING -> {
                lastMessage.emit(socketPayload)
            }
            else -> DebugLog.logMessage(webSocketMessage)
        }
    }
}
