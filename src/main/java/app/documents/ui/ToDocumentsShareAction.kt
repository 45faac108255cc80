/*
 * Navigation action from the documents screen to the share screen; its arguments hold the file
 * under "file", and equality, hashing and toString depend on the file alone.
 */
package app.documents.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.reno610.R
import java.io.Serializable

class ToDocumentsShareAction(val file: DocumentsFile) : NavDirections {
    override fun getArguments(): Bundle {
        return Bundle().apply {
            // Parcelable takes precedence over Serializable, and a type that is neither throws
            // instead of producing a Bundle.
            if (Parcelable::class.java.isAssignableFrom(DocumentsFile::class.java))
                putParcelable("file", file as Parcelable)
            else if (Serializable::class.java.isAssignableFrom(DocumentsFile::class.java))
                putSerializable("file", file as Serializable)
            else throw UnsupportedOperationException(DocumentsFile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun getActionId(): Int = R.id.action_documentsFragment_to_documentsShareFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentsShareAction) return false
        return file == other.file
    }

    override fun hashCode(): Int = file.hashCode()

    override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentsShareFragment(file=$file)"
    }
}
