/*
 * Spaces grid cells horizontally by 16dp when spanCount is 3 and by 8dp otherwise. In one- or
 * three-item lists the first, full-width item gets no offsets.
 */
package app.staff.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContextThemeColors.dpToPx as dp

class SpacingItemDecoration(private val spanCount: Int = 3, private val spacing: Int = 2) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spacing
        val spacePx = if (spanCount == 3) dp(16) else dp(8)
        // With one or three items the first one spans the full width
        if (parent.adapter?.itemCount == 1 || parent.adapter?.itemCount == 3) {
            if (position != 0) {
                // Position 1 gets right S/2, while position 2 falls in column 0 and gets no side
                // offset.
                outRect.left = if (position == 2) column * spacePx / spacing else 0
                outRect.right = if (position != 2) spacePx - column * spacePx / spacing else 0
                outRect.top = dp(8)
            }
        } else {
            // With spacing 2 and gap S, column 0 gets right S/2 and column 1 gets left S/2, so
            // each pair shares one gap.
            outRect.left = column * spacePx / spacing
            outRect.right = spacePx - (column + 1) * spacePx / spacing
        }
    }
}
