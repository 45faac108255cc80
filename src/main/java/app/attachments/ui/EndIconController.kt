/*
 * Keeps a TextInputLayout's end icon in step with the text and two action buttons. A text watcher
 * on the attached EditText forwards each change to onTextChanged and then recomputes visibility.
 */
package app.attachments.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import app.documents.ui.EndIconClickListener
import com.google.android.material.textfield.TextInputLayout

internal class EndIconController(
    val textInputLayout: TextInputLayout,
    val cancelButton: View,
    val sendButton: View,
    val onTextChanged: (String) -> Unit
) {

    init {
        // The watcher can only be added once an EditText is attached, so it is registered from
        // this callback.
        textInputLayout.addOnEditTextAttachedListener { layout ->
            layout.editText?.doOnTextChanged { text, _, _, _ ->
                onTextChanged.invoke(text.toString())
                updateEndIconVisibility()
            }
        }

        textInputLayout.setEndIconOnClickListener(EndIconClickListener(this))
    }

    fun updateEndIconVisibility() {
        // A null EditText or null text counts as empty, so the icon then depends only on the
        // buttons.
        val isEndIconVisible = cancelButton.isVisible || sendButton.isVisible
                || textInputLayout.editText?.text?.isNotEmpty() == true

        textInputLayout.setEndIconVisible(isEndIconVisible)
    }
}
