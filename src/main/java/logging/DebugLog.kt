package logging

import android.util.Log

/**
 * Debug messages of the network layer, written to the log.
 */
object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
