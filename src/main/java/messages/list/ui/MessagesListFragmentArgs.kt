/*
 * Reads the optional chatThreadId navigation argument from a Bundle. A missing key yields null,
 * the same as the constructor default.
 */
package messages.list.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesListFragmentArgs(
    val chatThreadId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = MessagesListFragmentArgs::class.java.classLoader
            val __chatThreadId: String?
            if (bundle.containsKey("chatThreadId")) {
                __chatThreadId = bundle.getString("chatThreadId")
            } else {
                __chatThreadId = null
            }
            return MessagesListFragmentArgs(__chatThreadId)
        }
    }
}
