package app.socket

import model.SocketState

/** A socket opened by its listener: what it receives comes as events. */
class WebSocketClient(private val listener: SocketListener) {
    val events get() = listener.events

    /** Messages received on this socket that are not read yet. */
    var unreadCount = 0

    fun isOpen() = listener.state.value == SocketState.OPEN

    /**
     * Gives null when the listener holds no socket.
     */
    fun send(text: String) = listener.webSocket?.send(text)

    fun close() {
        // 1000 is the WebSocket normal-closure code. The events channel is closed after the
        // socket.
        listener.webSocket?.close(1000, null)
        listener.events.close()
    }
}
