/*
 * Navigation action from the documents screen to the detail screen, carrying one file under the
 * "file" key, the same key that DownloadFileDialogArgs.fromBundle reads.
 */
package app.documents.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.reno610.R
import java.io.Serializable

class ToDocumentsDetailAction(val file: DocumentsFile) : NavDirections {

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that is both Parcelable and Serializable is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DocumentsFile::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsFile::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(DocumentsFile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_documentsFragment_to_documentsDetailFragment

    /**
     * Two actions are equal when their files are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentsDetailAction) return false
        return file == other.file
    }

    override fun hashCode(): Int = file.hashCode()

    override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentsDetailFragment(file=$file)"
    }
}
