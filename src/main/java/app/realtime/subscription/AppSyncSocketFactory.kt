package app.realtime.subscription

import app.socket.SocketListener
import app.socket.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Factory class for creating AppSync web socket clients.
 *
 * @param url The base URL for the AppSync WebSocket connection.
 * @param socketOkHttpClient The OkHttpClient used for creating the web socket connection.
 */
class AppSyncSocketFactory(
    val url: String,
    private val socketOkHttpClient: OkHttpClient,
) {
    /**
     * Creates a new WebSocketClient configured for AppSync.
     *
     * @param viewModelScope The coroutine scope passed to the socket listener.
     * @param command The command passed to the socket listener (optional).
     * @return Configured WebSocketClient.
     */
    fun createClient(viewModelScope: CoroutineScope, command: String = "") =
        WebSocketClient(
            SocketListener(
                scope = viewModelScope,
                channelIdentifier = command,
                socketOkHttpClient = socketOkHttpClient,
                url = url.replace("https", "wss")
                    .replace(
                        "appsync-api",
                        "appsync-realtime-api"
                    ) // Transform URL for real-time API
            )
        )

}
