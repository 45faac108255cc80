/*
 * Copies the response body of a URL into a file descriptor supplied by the caller, on a background
 * coroutine, and reports back through DownloadCallback. download opens an HttpURLConnection and
 * streams the body in 4 KB chunks. It then closes the streams, disconnects, and posts a final
 * onError or onSuccess to the main thread. All downloads run independently in one shared scope.
 */
package attachments

import android.os.ParcelFileDescriptor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MediaDownloader {
    private val scope = CoroutineScope(Job())

    fun download(
        url: String,
        fileDescriptor: ParcelFileDescriptor?,
        callback: DownloadCallback
    ) {
        scope.launch(Dispatchers.IO) {
            // A null descriptor is reported, and nothing is downloaded.
            if (fileDescriptor == null) {
                // This early error is delivered on the IO thread rather than posted to Main like
                // the final result.
                callback.onError("FileDescriptor is null")
                return@launch
            }

            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var error: String? = null

            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()

                inputStream = connection.inputStream
                outputStream = FileOutputStream(fileDescriptor?.fileDescriptor)

                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    // onProgress fires once per read that returns data, on the IO thread, and
                    // carries no byte count.
                    callback.onProgress()
                    outputStream.write(buffer, 0, bytesRead)
                }
            } catch (e: Exception) {
                // A missing exception message becomes an empty string, so error stays non-null and
                // still marks the download as failed.
                error = e.message ?: ""
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    // A close failure is recorded only when no earlier error exists, which keeps
                    // the first cause.
                    error = error ?: e.message ?: ""
                }
                connection?.disconnect()
                // The end is posted from finally: an error if one was met, and success only without.
                scope.launch(Dispatchers.Main) {
                    error?.let { callback.onError(it) } ?: callback.onSuccess(url)
                }
            }
        }
    }

    interface DownloadCallback {
        fun onProgress()
        fun onSuccess(url: String)
        fun onError(message: String)
    }
}
