package app.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.branelor.reno610.R

/** Shows the text of the resource in a snackbar. */
fun View.showSnackbar(textRes: Int, long: Boolean = false) =
    ContextThemeColors.showSnackbarRes(this, textRes, long, false, null, 0)

/** A banner over the screen: the text of an error, or of a notice. */
fun View.showBanner(text: String, error: Boolean) =
    ContextThemeColors.showSnackbarText(this, text, error, true, null, 0)

/** The notice banner, or none when the text is null. */
fun View.showInfoBanner(text: String?) {
    // A null text shows nothing and leaves any banner already shown.
    if (text != null) showBanner(text, false)
}

/** Asks to confirm; the action runs on yes. */
fun Context.showConfirmDialog(title: Int, message: Int, dialogAction: () -> Unit) {
    // The no button has no listener, so it only closes the dialog.
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(R.string.yes) { _, _ -> dialogAction() }
        .setNegativeButton(R.string.no, null)
        .show()
}
