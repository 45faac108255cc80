/*
 * Navigation action that carries a ThreadUI from the messages list to the thread screen. When
 * navigation asks for its arguments, it packs the thread into a Bundle under the key "thread".
 */
package messages.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.reno610.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ActionMessagesFragmentToMessagesThreadFragment(
    val thread: ThreadUI
) : NavDirections {
    override fun getActionId(): Int = R.id.action_messagesFragment_to_messagesThreadFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is on the declared class, so the same branch is taken on every call. If
            // ThreadUI is neither Parcelable nor Serializable, every call to getArguments throws.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
