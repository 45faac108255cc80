/*
 * Typed navigation arguments for the attachments screen, carrying one required thread id.
 * fromBundle rebuilds them from an argument Bundle and throws IllegalArgumentException when the id
 * is missing or null. Equality and hash depend only on the thread id, so two instances with the
 * same id compare equal.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavArgs

class AttachmentsFragmentArgs(
    val threadId: String,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentsFragmentArgs) return false
        if (this.threadId != other.threadId) return false
        return true
    }

    override fun hashCode(): Int = threadId.hashCode()

    override fun toString(): String =
        "MessagesThreadAttachmentsFragmentArgs(threadId=$threadId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentsFragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal its contents with
            // this app's classes.
            bundle.classLoader = AttachmentsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException(
                    "Required argument \"threadId\" is missing and does not have an android:defaultValue"
                )
            }
            return AttachmentsFragmentArgs(
                bundle.getString("threadId")
                    ?: throw IllegalArgumentException(
                        "Argument \"threadId\" is marked as non-null but was passed a null value."
                    )
            )
        }
    }
}
