/*
 * Creates Android Handlers for a given Looper, picking an asynchronous Handler when asked. On API
 * 28 and newer it calls Handler.createAsync by reflection. On older releases it tries the hidden
 * three-argument constructor and otherwise falls back to a plain Handler.
 */
package app.scheduling

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper dispatcher once; any failure yields null.
        val mainDispatcher: DelayedDispatcher? = runCatching {
            HandlerBackedDispatcher(
                createHandler(
                    looper = Looper.getMainLooper(),
                    async = true
                ),
                null,
                false
            )
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler = when {
        !async -> Handler(looper)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> invokeHandlerCreateAsync(looper)
        else -> {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (err: NoSuchMethodException) {
                null
            }
            // A missing constructor leaves a synchronous Handler, so the async request is best
            // effort below API 28.
            if (constructor == null) {
                Handler(looper)
            } else {
                constructor.newInstance(looper, null, true)
            }
        }
    }

    /**
     * createAsync is static, hence the null receiver in invoke, and the result is cast back to
     * Handler.
     */
    private fun invokeHandlerCreateAsync(looper: Looper): Handler {
        return Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler
    }
}
