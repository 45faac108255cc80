package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar

/** Lets go of the text field in focus and closes its keyboard, so the list moves freely again. */
fun View.scrollToFocusedEditText(focused: View?) {
    // With no focused view, only the keyboard is hidden, using this view's window.
    focused?.clearFocus()
    ContextThemeColors.hideKeyboard(this, focused)
}

/**
 * Helpers of the screens: sizes, theme colours, the keyboard and short messages.
 */
object ContextThemeColors {
    /** Density-independent pixels to pixels on this device. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Paints the window's view in the colour (the dialog's or the activity's), then runs what follows. */
    @JvmStatic
    fun applyColor(view: View, color: Int, dialog: Boolean, animate: Boolean, then: Runnable?) {
        view.setBackgroundColor(color)
        // A null runnable is skipped. Otherwise it runs right after the colour is set, on the
        // caller's thread.
        then?.run()
    }

    /** The colour the context's theme gives the attribute. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // An attribute the theme does not define leaves data at 0, which is returned as the
        // colour.
        return value.data
    }

    /** Offers the text to the apps that share text. */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        // A null title leaves the chooser's wording to the system.
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    /** Opens the address outside the app, in the app chosen under the label. */
    @JvmStatic
    fun openExternal(context: Context, url: String, label: String) {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), label))
    }

    /** Hides the soft keyboard shown for the view's window. */
    @JvmStatic
    fun hideKeyboard(view: View, unused: Any?) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view must be attached to have a window token. Flag 0 puts no condition on hiding.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * False while the view has no root insets, such as before it is attached.
     */
    @JvmStatic
    fun isKeyboardShown(view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    /** Shows the text in a snackbar, long or short. */
    @JvmStatic
    fun showSnackbarText(view: View, text: String, long: Boolean, top: Boolean, action: Any?, flags: Int) {
        // Snackbar.make shows the message in the nearest suitable parent of the view.
        Snackbar.make(view, text, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSnackbarRes(view: View, textRes: Int, long: Boolean, top: Boolean, action: Any?, flags: Int) {
        // The text is resolved from the view's context, so it follows that context's
        // configuration.
        showSnackbarText(view, view.context.getString(textRes), long, top, action, flags)
    }
}
