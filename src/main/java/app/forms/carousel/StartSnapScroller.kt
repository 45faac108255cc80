package app.forms.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapScroller(context: Context) : LinearSmoothScroller(
    context
) {
    /**
     * Snaps to the start, in place of the superclass default.
     */
    override fun getHorizontalSnapPreference(): Int {
        // Lines the target item's left edge up with the list's left edge.
        return SNAP_TO_START
    }
}
