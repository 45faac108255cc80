/*
 * Runs as the job started on confirmation, polling lastMessage while state stays OPEN; a ping
 * whose message equals the one seen on the previous tick counts as a stalled connection.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import kotlinx.coroutines.delay
import logging.DebugLog
import model.SocketEvent
import model.SocketPayload
import model.SocketState
import okhttp3.WebSocket

// Every 3 seconds, reconnects if no new ping arrived since the previous check.
@Suppress("MagicNumber")
internal suspend fun SocketListener.verifyPing(webSocket: WebSocket) {
    var lastMessageToCompare: SocketPayload? = null
    while (state.value == SocketState.OPEN) {
        lastMessage.value?.let { payload ->
            DebugLog.logPayload(payload)
            if (lastMessageToCompare?.message == payload.message) {
                events.send(SocketEvent(throwable = SocketAbortedException()))
                webSocket.close(1000, "Connection closed")
                // The new socket reuses this listener, so its callbacks update the same state,
                // events and lastMessage.
                this.webSocket = socketOkHttpClient.newWebSocket(buildRequest(), this)
            } else {
                lastMessageToCompare = payload
            }
        }
        delay(3000)
    }
}
