package logging

import android.util.Log

/**
 * Debug messages of the network layer, written to the log.
 */
object DebugLog {
    fun log(message: String) {
        // All messages share the "DebugLog" tag, which filters them in logcat.
        Log.d("DebugLog", message)
    }

    fun logMessage(message: String) = log(message)

    fun logPayload(payload: model.SocketPayload) = log(payload.toString())
}
