/*
 * Expands the bottom sheet fully once the dialog shows. The sheet view is found by the Material
 * design_bottom_sheet id; without that view, nothing changes.
 */
package app.filters.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Opens the filter sheet whole, so every filter shows at once. */
class DialogShowListener(private val dialog: Dialog, private val fragment: FiltersDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
