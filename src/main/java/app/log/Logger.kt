/*
 * Sends debug and error messages to Android's log under the tag "App".
 */
package app.log

import android.util.Log

/** The app's log. */
object Logger {
    fun debug(message: String) {
        Log.d("App", message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e("App", message, throwable)
    }
}
