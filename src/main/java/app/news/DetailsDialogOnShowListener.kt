/*
 * Once the news details bottom sheet is shown, inflates a floating action button from fab_news and
 * stores it on the fragment. It then adds the button to the sheet's coordinator layout, attaches a
 * click listener and posts FabPostRunnable.
 */
package app.news

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.fab.FabPostRunnable
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.reno610.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

class DetailsDialogOnShowListener(
    val fragment : NewsDetailsDialogFragment
) : DialogInterface.OnShowListener{
    override fun onShow(di: DialogInterface?) {
        // The cast throws if the dialog is not a BottomSheetDialog.
        val dialog = di as BottomSheetDialog

        val coordinatorLayout =
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator)

        val customView = LayoutInflater
            .from(fragment.requireContext())
            .inflate(R.layout.fab_news, coordinatorLayout, false)

        fragment.fab = customView as FloatingActionButton

        // findViewById can return null; the button is then not added, yet it is still stored and
        // wired below.
        if (coordinatorLayout is ViewGroup) {
            coordinatorLayout.addView(fragment.fab)
        }

        fragment.fab.setOnClickListener(FabClickListener(fragment, 1))

        // Posting runs FabPostRunnable after the current work on the button's queue, so it follows
        // the addView above.
        fragment.fab.post(FabPostRunnable(fragment))
    }
}
