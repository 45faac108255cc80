/*
 * Gives each list item horizontal margins of SPACING on both sides, with one side trimmed
 * depending on the item's adapter position.
 */
package app.attachments.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContextThemeColors.dpToPx
import extensions.positionFlag

/**
 * Applies horizontal spacing between list items.
 */
internal class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = SPACING
        outRect.left = SPACING

        val position = parent.getChildAdapterPosition(view)

        // A nonzero positionFlag() result removes the left margin for that position.
        if (position.positionFlag() != 0) {
            outRect.left = 0
        } else if (position == parent.adapter?.itemCount) {
            outRect.right = 0
        }
    }

    companion object {
        /**
         * Each side gets 6 dp, so two neighbouring items with both margins are 12 dp apart.
         */
        private val SPACING = dpToPx(6)
    }
}
