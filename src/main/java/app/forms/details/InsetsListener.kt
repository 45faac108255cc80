/*
 * On each insets dispatch, reads the keyboard (IME) insets from the root's current window insets
 * and applies them as the root's four margins.
 */
package app.forms.details

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.branelor.media.forms_v2.details.FormV2DetailsFragment

// Moves the root view out of the way of the on-screen keyboard
internal class InsetsListener(private val fragment: FormV2DetailsFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val currentInsets = fragment.binding.root.rootWindowInsets.getInsets(WindowInsets.Type.ime())

        val root = fragment.binding.root
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            currentInsets.left,
            currentInsets.top,
            currentInsets.right,
            currentInsets.bottom
        )
        // Reassigning layoutParams makes the margin change take effect.
        root.layoutParams = params

        // Only the keyboard insets are returned, so other inset types in the incoming insets are
        // not passed on.
        return WindowInsets.Builder()
            .setInsets(WindowInsets.Type.ime(), currentInsets)
            .build()
    }
}
