/*
 * Adds a top gap of spacing to every item of a RecyclerView. For the last adapter item, when the
 * adapter holds more than one, it also adds a bottom offset. That offset is the tallest parent
 * height seen so far minus the height of a neighbouring child and minus spacing.
 */
package app.forms.carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.isGreaterThan
import app.util.orFalse

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Largest parent.height seen over all calls. It only grows, so a shrinking RecyclerView keeps
     * the old, larger value.
     */
    var maxHeight = 0
    /**
     * Full height, margins included, of the last measured neighbour. It persists between calls and
     * is used for the last item's bottom offset.
     */
    var bottomLimit = 0

    override fun getItemOffsets(
            outRect: Rect,
            itemView: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {

        if (parent.height > maxHeight) maxHeight = parent.height

        outRect.top = spacing

        val positionView = parent.getChildAdapterPosition(itemView)

        if (positionView == parent.adapter?.itemCount?.minus(1) && parent.adapter?.itemCount
                        ?.isGreaterThan(1).orFalse()
        ) {

            // Index childCount - 2 is the child attached just before the last one. getChildAt
            // returns null when fewer than two children are attached.
            val child = parent.getChildAt(parent.childCount - 1 - 1)

            // With the last item the only attached child there is no neighbour to measure, and
            // the previous bottomLimit is kept.
            if (child != null) {
                val layoutManager = parent.layoutManager!!

                val top =
                        layoutManager.getDecoratedTop(child) - (child.layoutParams as RecyclerView.LayoutParams)
                                .topMargin
                val bottom =
                        layoutManager.getDecoratedBottom(child) + (child.layoutParams as RecyclerView.LayoutParams)
                                .bottomMargin

                // Example: decorated top 100 minus topMargin 8 gives 92, and decorated bottom 300
                // plus bottomMargin 8 gives 308, so bottomRest is 216. With maxHeight 1000 and
                // spacing 16, outRect.bottom becomes 1000 - 216 - 16 = 768.
                val bottomRest = bottom - top

                if (maxHeight > bottomRest) {

                    bottomLimit = bottomRest
                }
            }

            // Espacio inferior del último elemento a partir del alto del RecyclerView.
            outRect.bottom = maxHeight - bottomLimit - spacing
        }
    }
}
