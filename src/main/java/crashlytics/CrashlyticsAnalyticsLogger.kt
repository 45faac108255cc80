package crashlytics

import android.os.Bundle
import android.util.Log

import java.nio.Buffer

import je.c_2

import wd.e_2

import yd.j_2

class CrashlyticsAnalyticsLogger(type: Int) : ke.b_2, ri.a_2 {
    override fun d(eventName: String?, params: Bundle?) {
        // The debug line is written only when the FirebaseCrashlytics tag is loggable at DEBUG;
        // otherwise the event is dropped silently.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun e(session: j_2<c_2>, options: e_2): j_2<ByteArray> {
        val buffer = session.get().q.a.a.g().asReadOnlyBuffer()
        // A read-only view never exposes its array, so this check yields null here and the copy
        // path runs.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            se.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // Reuse the backing array only when it covers the whole buffer, otherwise copy the bytes
        val bytes = if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            buffer.array()
        } else {
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            val copy = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(copy)
            copy
        }
        return ge.b_2(bytes)
    }

}
