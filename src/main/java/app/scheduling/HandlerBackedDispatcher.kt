// The main-thread dispatcher HandlerFactory builds: runs blocks and resumes delays through a Handler (as kotlinx-coroutines-android's HandlerContext).
package app.scheduling

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext

class HandlerBackedDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : DelayedDispatcher() {

    /**
     * An immediate dispatcher is its own immediate. Otherwise a twin is built once, with this one,
     * on the same handler and name but with invokeImmediately set.
     */
    override val immediate: HandlerBackedDispatcher =
        if (invokeImmediately) this else HandlerBackedDispatcher(handler, name, true)

    // An immediate dispatcher runs in place when already on the handler's looper.
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes the coroutine right on the handler's thread, without a second
        // dispatch.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Handler adds the delay to the current uptime, so capping it at Long.MAX_VALUE / 2 keeps
        // a delay such as Long.MAX_VALUE from overflowing to a time in the past.
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        // A cancelled delay removes its pending block, so nothing resumes later.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString(): String {
        val str = name ?: handler.toString()
        return if (invokeImmediately) "$str.immediate" else str
    }
}
