/*
 * Navigation arguments for the thread screen, holding one optional ThreadUI that the no-argument
 * constructor leaves null. fromBundle reads the thread when its key is present and yields null
 * otherwise. Equality and hash depend only on the thread, and a null thread hashes to 0.
 */
package app.messagethread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

class ThreadArgs(
    val thread: ThreadUI?,
) : NavArgs {

    constructor() : this(thread = null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadArgs) return false
        if (this.thread != other.thread) return false
        return true
    }

    override fun hashCode(): Int {
        var result = thread?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "MessagesThreadFragmentArgs(" +
            "thread=$thread" +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadArgs {
            bundle.classLoader = ThreadArgs::class.java.classLoader
            return ThreadArgs(
                thread = if (bundle.containsKey("thread")) {
                    // This check runs only when the key is present. It throws
                    // UnsupportedOperationException unless ThreadUI can be stored in a Bundle as
                    // Parcelable or Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) &&
                        !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${ThreadUI::class.java.name} must implement Parcelable or " +
                                "Serializable or must be an Enum."
                        )
                    }
                    bundle.get("thread") as ThreadUI?
                } else {
                    null
                }
            )
        }
    }
}
