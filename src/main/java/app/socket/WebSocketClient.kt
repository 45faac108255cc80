package app.socket

/** A socket opened by its listener: what it receives comes as events. */
class WebSocketClient(private val listener: SocketListener) {
    val events get() = listener.events

    fun send(text: String) = listener.webSocket?.send(text)

    fun close() {
        listener.webSocket?.close(1000, null)
        listener.events.close()
    }
}
