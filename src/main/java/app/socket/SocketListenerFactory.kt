/*
 * Builds a SocketListener, which opens its socket during construction, for a given scope and
 * channel identifier, and wraps it in a WebSocketClient.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketListenerFactory(
    private val url: String,
    private val socketOkHttpClient: OkHttpClient
) {
    fun connect(scope: CoroutineScope, channelIdentifier: String): WebSocketClient {
        val listener = SocketListener(scope, channelIdentifier, socketOkHttpClient, url)
        return WebSocketClient(listener)
    }
}
