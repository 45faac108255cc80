package attachments

import android.os.ParcelFileDescriptor

import androidx.navigation.z_2

import g.c_2

import nn.m0_2

import sn.m_2

import vm.d

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class MediaDownloader {
    private val scope = z_2.a(c_2.a(null, 1))

    fun download(
        url: String,
        fileDescriptor: ParcelFileDescriptor?,
        callback: DownloadCallback
    ) {
        scope.d(m0_2.c) {
            // A null descriptor is reported but the download still continues after the error.
            if (fileDescriptor == null) {
                callback.onError("FileDescriptor is null")
            }

            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connect()

                inputStream = connection.inputStream
                // The stream writes into the caller's descriptor, which is handled by this stream.
                outputStream = FileOutputStream(fileDescriptor?.fileDescriptor)

                val buffer = ByteArray(4096)
                var bytesRead: Int
                // Progress is reported once per 4096-byte chunk, before that chunk is written.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    callback.onProgress()
                    outputStream.write(buffer, 0, bytesRead)
                }
            } catch (e: Exception) {
                callback.onError(e.message ?: "")
                e.printStackTrace()
            } finally {
                // The output stream is closed first; if its close throws, the input close is
                // skipped.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    callback.onError(e.message ?: "")
                }
                connection?.disconnect()
                // Success is posted from finally, so it is also sent after an error was already
                // reported.
                scope.d(m_2.a) {
                    callback.onSuccess(url)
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
