package app.documents.ui

import android.view.View
import app.attachments.ui.EndIconController

/** The message field's end icon: clears what is typed. */
internal class EndIconClickListener(private val controller: EndIconController) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no edit text in the layout, the tap does nothing.
        controller.textInputLayout.editText?.text?.clear()
    }
}
