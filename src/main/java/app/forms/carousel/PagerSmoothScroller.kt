/*
 * Smooth scroller for fling snaps. Once its target view is laid out, it replaces the default
 * approach with a decelerating scroll covering the snap distance that ScrollSnapHelper computes.
 */
package app.forms.carousel

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class PagerSmoothScroller(
    val snapHelper: ScrollSnapHelper,
    context: Context
) : LinearSmoothScroller(context) {

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val layoutManager = snapHelper.recyclerView.layoutManager ?: return
        val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
        val dx = snapDistances[0]
        val dy = snapDistances[1]
        // time holds the larger absolute pixel distance, which sets the duration. A zero distance
        // gives duration 0 and leaves the action unchanged.
        val time = Math.max(Math.abs(dx), Math.abs(dy))
        val jumpDuration = calculateTimeForDeceleration(time)
        if (jumpDuration > 0) {
            action.update(dx, dy, jumpDuration, mDecelerateInterpolator)
        }
    }

    /**
     * At 400 dpi this is 0.25 ms per pixel, so 400 pixels scroll in 100 ms before deceleration
     * lengthens it.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        100f / displayMetrics.densityDpi
}
