package crashlytics

import android.os.Bundle
import android.util.Log

import java.nio.Buffer

import com.bumptech.glide.load.resource.gif.GifDrawable

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

class CrashlyticsAnalyticsLogger(type: Int) : AnalyticsEventLogger, ResourceTranscoder<GifDrawable, ByteArray> {
    override fun logEvent(eventName: String, params: Bundle?) {
        // The debug line is written only when the FirebaseCrashlytics tag is loggable at DEBUG;
        // otherwise the event is dropped silently.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun transcode(toTranscode: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val buffer = toTranscode.get().buffer // already a read-only view of the decoder's data
        // A read-only view never exposes its array, so this check yields null here and the copy
        // path runs.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // Reuse the backing array only when it covers the whole buffer, otherwise copy the bytes
        val bytes = if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            buffer.array()
        } else {
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            val copy = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(copy)
            copy
        }
        return BytesResource(bytes)
    }

}

// Glide's ByteBufferUtil.SafeArray, which is package-private: a buffer's backing array with its
// offset and limit.
private class SafeArray(val data: ByteArray, val offset: Int, val limit: Int)
