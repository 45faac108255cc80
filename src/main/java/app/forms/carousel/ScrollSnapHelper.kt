/*
 * Snaps a RecyclerView so an item's start lines up with the padding start, both after a fling and
 * after a scroll settles. onFling passes flings above the minimum velocity to snapFromFling, which
 * picks the item one step from the start or center view and runs a PagerSmoothScroller toward it.
 * That scroller calls back into calculateDistanceToFinalSnap for its final offset. scrollListener
 * sums vertical deltas during a scroll and, on idle, hands the sum to snapToTarget. recyclerView
 * and activity must be assigned before the listener and fling callbacks run.
 */
package app.forms.carousel

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.isRightToLeft
import app.util.isZero

class ScrollSnapHelper : RecyclerView.OnFlingListener() {

    /**
     * Read at each scroll idle to check the focused view. It must be set before a moved scroll
     * settles, or the lateinit access throws.
     */
    lateinit var activity: Activity

    lateinit var recyclerView: RecyclerView

    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null

    /**
     * Sum of vertical deltas since the last idle; its sign picks start versus center view in
     * snapToTarget. Horizontal movement adds nothing, so a horizontal list always passes 0 and
     * snaps to the start view.
     */
    var accumulatedDy = 0

    /**
     * Tracks whether the RecyclerView is currently in a scrolling state.
     */
    val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            private var scrolling = false

            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false
                        // No snap happens in right-to-left layouts or while an EditText has focus.
                        // The sum is still reset below, so the next gesture starts from 0.
                        if (!recyclerView.isRightToLeft() &&
                            activity.currentFocus !is EditText
                        ) {
                            snapToTarget(accumulatedDy)
                        }
                        accumulatedDy = 0
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0 || dy != 0) {
                    scrolling = true
                    accumulatedDy += dy
                }
            }
        }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Returning false without a layout manager or adapter leaves the fling to RecyclerView's
        // default handling.
        val layoutManager = recyclerView.layoutManager ?: return false

        val adapter = recyclerView.adapter ?: return false
        val minFlingVelocity = recyclerView.minFlingVelocity

        // Either axis above the minimum velocity qualifies. True from snapFromFling consumes the
        // fling; false, e.g. at the list end, lets RecyclerView fling normally.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity)
                && snapFromFling(layoutManager, velocityX, velocityY)
    }

    private fun snapFromFling(
        layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int
    ): Boolean {
        // LinearLayoutManager implements this interface; createScroller checks it again.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return false
        }

        val smoothScroller = createScroller(layoutManager) ?: return false

        val targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false
        }

        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
        return true
    }

    /**
     * Returns [dx, dy] that bring the target's decorated start to the padding start, with 0 on any
     * axis the layout manager cannot scroll. For example, padding 16 and a start at 216 give dx
     * 200, and a start at -84 gives -100.
     */
    fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager, targetView: View
    ): IntArray = IntArray(2).apply {
        this[0] =
            if (layoutManager.canScrollHorizontally()) distanceFromStart(
                targetView, getHorizontalHelper(
                    layoutManager
                )
            ) else 0
        this[1] =
            if (layoutManager.canScrollVertically()) distanceFromStart(
                targetView, getVerticalHelper(
                    layoutManager
                )
            ) else 0
    }

    fun distanceFromStart(
        targetView: View, helper: OrientationHelper
    ) = helper.getDecoratedStart(targetView) - helper.startAfterPadding

    private fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? =
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            null
        } else PagerSmoothScroller(this, recyclerView.context)

    /**
     * Picks the laid-out child whose decorated start is nearest the padding start in absolute
     * distance. On ties the earlier child wins, because the distance must be strictly smaller. A
     * null child ends the search with null.
     */
    fun findStartView(
        layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper
    ): View? = when {
        isZero(layoutManager.childCount) -> null
        else -> {
            val childCount = layoutManager.childCount
            var absDistance = Int.MAX_VALUE
            var closestView: View? = null

            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i) ?: return null
                val distance = Math.abs(distanceFromStart(child, helper))
                if (distance in 0 until absDistance) {
                    absDistance = distance
                    closestView = child
                }
            }
            closestView
        }
    }

    /**
     * Measures each child's midpoint to the padding start, not to the list's middle. With start
     * edge 0, a child at -300 of width 400 (midpoint -100) beats one at 100 of width 400 (midpoint
     * 300).
     */
    fun findCenterView(
        layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper
    ): View? = when {
        isZero(layoutManager.childCount) -> null
        else -> {
            val childCount = layoutManager.childCount
            val startEdge = helper.startAfterPadding
            var absDistance = Int.MAX_VALUE
            var closestView: View? = null

            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i)
                val distance =
                    Math.abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - startEdge)
                if (distance < absDistance) {
                    absDistance = distance
                    closestView = child
                }
            }
            closestView
        }
    }

    private fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int
    ): Int {
        val itemCount = layoutManager.itemCount

        if (isZero(itemCount)) {
            return RecyclerView.NO_POSITION
        }

        // Vertical wins when both axes scroll; with neither axis there is no target.
        val helper = when {
            layoutManager.canScrollVertically() -> getVerticalHelper(layoutManager)
            layoutManager.canScrollHorizontally() -> getHorizontalHelper(layoutManager)
            else -> null
        } ?: return RecyclerView.NO_POSITION

        val centerView = findCenterView(layoutManager, helper)
        val startView = findStartView(layoutManager, helper)
        // The sign of the velocity on the scroll axis decides the direction. Forward flings step
        // from the start view, backward ones from the center view.
        val forwardDirection =
            if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0

        (if (forwardDirection) startView else null)?.let {
            layoutManager.getPosition(it)
        }
        (if (!forwardDirection) centerView else null)?.let {
            layoutManager.getPosition(it)
        }

        // Step one item past the snap view in the fling direction
        val snapView = (if (forwardDirection) startView else centerView)
            ?: return RecyclerView.NO_POSITION

        val position = layoutManager.getPosition(snapView)
        val endIndex = layoutManager.itemCount - 1

        // Direction toward the last item; a negative component is taken as a reversed layout.
        val directionPoint =
            (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider)
                ?.computeScrollVectorForPosition(endIndex)

        val reverseLayout =
            directionPoint != null && (directionPoint.x < 0 || directionPoint.y < 0)
        // For example, in a normal layout with the snap view at position 4, forward targets 5 and
        // backward targets 3. A reversed layout swaps these.
        val offset = if (reverseLayout == forwardDirection) {
            -1
        } else {
            1
        }
        val targetPosition = position + offset

        // Stepping past either end, such as forward from the last item, gives no target, so the
        // fling is not consumed.
        if (targetPosition !in 0 until itemCount) {
            return RecyclerView.NO_POSITION
        }

        return targetPosition
    }

    /**
     * Cached after the first call, so the helper stays bound to the first layout manager given;
     * the same holds for getVerticalHelper.
     */
    fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Runs after a scroll settles. A non-negative direction, including 0, aligns the start view; a
     * negative one aligns the center view. Only lists with a LinearLayoutManager are snapped.
     */
    fun snapToTarget(direction: Int) {
        // Guards the lateinit, so a call before recyclerView is set does nothing.
        if (!this::recyclerView.isInitialized) return

        val layoutManager = recyclerView.layoutManager ?: return
        val targetView = when {
            layoutManager is LinearLayoutManager -> {
                when {
                    layoutManager.canScrollHorizontally() -> {
                        when {
                            direction >= 0 -> findStartView(
                                layoutManager, getHorizontalHelper(
                                    layoutManager
                                )
                            )
                            else -> findCenterView(layoutManager, getHorizontalHelper(layoutManager))
                        }
                    }
                    else -> {
                        when {
                            direction >= 0 -> findStartView(
                                layoutManager, getVerticalHelper(
                                    layoutManager
                                )
                            )
                            else -> findCenterView(layoutManager, getVerticalHelper(layoutManager))
                        }
                    }
                }
            }
            else -> null
        } ?: return

        val distances = calculateDistanceToFinalSnap(layoutManager, targetView)
        // smoothScrollBy fires onScrolled and another idle state, so skipping zero distances is
        // what stops the snap from repeating once the view is aligned.
        when {
            distances[0] != 0 || distances[1] != 0 -> recyclerView.smoothScrollBy(
                distances[0], distances[1]
            )
        }
    }
}
