/*
 * Adds vertical gaps between attachment rows: every item gets SPACING above and below, except the
 * first adapter position, whose top gap is set to zero so the list starts flush.
 */
package attachments

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView


import util.toPx

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = SPACING
        outRect.bottom = SPACING

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount) {
            outRect.bottom = 0
        }
    }

    companion object {
        private val SPACING = 6.toPx()
    }
}
