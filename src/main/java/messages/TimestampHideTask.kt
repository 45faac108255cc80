package messages

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.delay

/** Hides again, after a while, the time that a tap showed under the user's own message. */
class TimestampHideTask(private val holder: MessagesAdapter.OutgoingMessageViewHolder) {
    /**
     * Waits three seconds; cancelling the coroutine during the delay leaves the time shown.
     */
    suspend operator fun invoke() {
        delay(3_000L)
        TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup)
        holder.binding.timestamp.visibility = View.GONE
    }
}
