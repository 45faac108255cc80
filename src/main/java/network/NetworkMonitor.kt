package network

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the device is online, as the connectivity service says when asked. */
class NetworkMonitor(private val context: Context) {
    /**
     * Reads the state once per call; the returned flow never changes afterwards, so callers must
     * ask again.
     */
    @Suppress("DEPRECATION")
    fun isConnected(): StateFlow<Boolean> {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return MutableStateFlow(manager.activeNetworkInfo?.isConnected == true)
    }
}
