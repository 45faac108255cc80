package app.documents.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.gallery.GoogleDriveLinkDialog
import app.gallery.InsertLinkDialog
import com.branelor.reno610.R

/** The link dialogs' submit: the address typed goes to the dialog's listener, and it closes. */
class UrlClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireViewById throws if the field is absent; spaces around the typed address are
        // trimmed.
        val url = dialog.requireView().requireViewById<EditText>(R.id.url_input).text.toString().trim()
        when (dialog) {
            is InsertLinkDialog -> dialog.onUrlSelected
            is GoogleDriveLinkDialog -> dialog.onUrlSelected
            else -> null
        }?.invoke(url)
        // Dismissed even when no listener is set or the dialog is another type.
        dialog.dismiss()
    }
}
