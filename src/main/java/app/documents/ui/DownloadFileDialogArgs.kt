/*
 * Rebuilds the dialog's navigation arguments from a Bundle: a required file and an optional share
 * flag. fromBundle throws at once when the file key is missing, holds null, or names a type that
 * can be neither parcelled nor serialized.
 */
package app.documents.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFile,
    val shareFile: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // Set before reading so the stored file object can be unpacked with this app's
            // classes.
            bundle.setClassLoader(DownloadFileDialogArgs::class.java.classLoader)
            val file : DocumentsFile?
            when {
                bundle.containsKey("file") -> {
                    // The check is made on the class itself, so every call takes the same branch.
                    if (Parcelable::class.java.isAssignableFrom(DocumentsFile::class.java) ||
                        Serializable::class.java.isAssignableFrom(DocumentsFile::class.java)) {
                        file = bundle.get("file") as DocumentsFile?
                        if (file == null) {
                            throw IllegalArgumentException(
                                "Argument \"file\" is marked as non-null but was passed a null value."
                            )
                        }
                    } else {
                        throw UnsupportedOperationException(DocumentsFile::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> {
                    throw IllegalArgumentException(
                        "Required argument \"file\" is missing and does not have an android:defaultValue"
                    )
                }
            }
            // A missing key means false, matching the constructor default.
            val shareFile = if (bundle.containsKey("share_file")) {
                bundle.getBoolean("share_file")
            } else false

            return DownloadFileDialogArgs(file, shareFile)
        }
    }
}
