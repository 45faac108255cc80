/*
 * Applies scroll-driven effects to question cards in a carousel: a content fade, a blur and a
 * background fade, each computed from the card's decorated start offset. FormDetailsAdapter
 * reports holders through the HolderListener callbacks into a tracked list. updateItemEffects
 * walks that list whenever scrollListener sees movement or a change animation is requested. As a
 * DefaultItemAnimator it skips change animations and finishes them at once. recyclerView and
 * layoutManager are both lateinit and read in updateItemEffects, so both must be assigned before
 * any scroll or change reaches it.
 */
package app.forms.carousel

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import app.forms.details.FormDetailsAdapter
import app.ui.isRightToLeft
import app.util.orFalse
import app.util.orZero
import com.branelor.media.forms_v2.details.recyclerview.ScrollingLinearLayoutManager
import com.branelor.reno610.R
import kotlin.math.max

class FormsCarouselController(val presenter: FormDetailsAdapter) : DefaultItemAnimator(),
    FormDetailsAdapter.HolderListener {

    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager

    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null

    /**
     * Only holders reported through onHolderAdded get effects. Removing one that is not in the
     * list does nothing, and a holder added twice is kept twice.
     */
    val items: MutableList<BaseViewHolder> = mutableListOf()

    val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            var scrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with both deltas zero after a layout pass
                // without movement; those calls do not recompute effects.
                if (dx != 0 || dy != 0) {
                    scrolling = true
                    updateItemEffects()
                }
            }
        }

    override fun onHolderAdded(holder: BaseViewHolder) {
        items.add(holder)
    }

    override fun onHolderRemoved(holder: BaseViewHolder) {
        items.remove(holder)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // Nothing is animated: the effects are refreshed and the change is reported finished at
        // once, so RecyclerView lets go of the old holder.
        updateItemEffects()
        dispatchChangeFinished(oldHolder, true)
        // When the same holder is both old and new, it was already finished on the line above, so
        // it is not finished a second time.
        if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        // Returning false tells RecyclerView that no pending animation needs a
        // runPendingAnimations call.
        return false
    }

    /**
     * Creates each helper on first use and caches it, so later calls return the helper bound to
     * the layout manager passed the first time. An orientation other than horizontal or vertical
     * throws IllegalStateException.
     */
    fun getOrientationHelper(layoutManager: LinearLayoutManager): OrientationHelper {
        return when (layoutManager.orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                }
                horizontalHelper!!
            }

            LinearLayoutManager.VERTICAL -> {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                }
                verticalHelper!!
            }

            else -> throw IllegalStateException()
        }
    }

    fun updateItemEffects() {

        // Index of the first visible item, read from recyclerView's own layout manager. That
        // manager must be a ScrollingLinearLayoutManager or null, or the cast throws. A negative
        // result such as NO_POSITION becomes null before orZero.
        val position =
            orZero((recyclerView.layoutManager as ScrollingLinearLayoutManager?)
                ?.findFirstVisibleItemPosition()
                ?.takeIf { pos -> pos >= 0 })

        val isRightToLeftLayout = recyclerView.isRightToLeft()

        items.forEach { holder ->

            // The answer field only counts as focused on the holder at the current position
            if (isRightToLeftLayout && holder.layoutPosition != position || !isRightToLeftLayout && !orFalse(
                    holder.itemView.takeIf { holder.layoutPosition == position }
                        ?.findViewById<View>(R.id.et_answer_response)?.isFocused
                )
            ) {

                // Each of the three blocks below fetches the helper for the layoutManager field
                // and measures the card's decorated start, so every effect changes with distance
                // from offset 0.
                if (holder is FormDetailsAdapter.QuestionViewHolder) {
                    val alphaView = holder.contentLayout
                    val itemView = holder.itemView
                    val helper = getOrientationHelper(layoutManager)
                    // Half the helper's total space; a card whose start lies there gets alpha 0,
                    // clamped up to 0.2.
                    val center: Float = helper.totalSpace / 2.0f
                    val childCenter: Float = (helper.getDecoratedStart(itemView).toFloat())
                    // Example: total space 1000, start at 250 gives 1 - 250/500 = 0.5; start at 0 gives
                    // 1.0.
                    val rawAlpha: Float = 1.0f - (childCenter / center)
                    val minAlpha = 0.2f
                    // A start at 0.8 of center or beyond, e.g. 400 with a center of 500, bottoms
                    // out at 0.2, so far cards stay faintly visible.
                    val clampedAlpha: Float = max(rawAlpha, minAlpha)

                    alphaView.apply {
                        // Capped at 1.0 because a start offset left of zero makes rawAlpha exceed 1.
                        alpha = if (clampedAlpha > 1.0f) 1.0f else clampedAlpha
                    }
                }
                if (holder is FormDetailsAdapter.QuestionViewHolder) {

                    val gradientBlurLayout = holder.gradientBlurLayout
                    val itemView = holder.itemView
                    val helper = getOrientationHelper(layoutManager)
                    val center: Float = helper.totalSpace / 2.0f
                    val childCenter: Float = (helper.getDecoratedStart(itemView).toFloat())
                    // Blur grows with distance either way; with total space 1000 and start at 100, radius
                    // is 0.2 * 25 = 5.
                    val abs: Float = kotlin.math.abs(childCenter / center)
                    val maxBlurRadius = 25.0f
                    val scaledRadius: Float = max(abs * maxBlurRadius, 0.0f)
                    // The radius is capped at 25 once the start lies a full center or more away,
                    // e.g. 600 with a center of 500.
                    val radius = if (scaledRadius > maxBlurRadius) maxBlurRadius else scaledRadius

                    // Below radius 1 the blur is hidden; with total space 1000 that is any start
                    // within 20 pixels of offset 0, on either side.
                    if (radius >= 1) {
                        gradientBlurLayout.apply {
                            visibility = View.VISIBLE
                            // setBlurRadius takes an Int, so fractional radii are truncated, e.g.
                            // 5.9 becomes 5.
                            setBlurRadius(radius.toInt())
                        }
                    } else {
                        gradientBlurLayout.visibility = View.GONE
                    }
                }

                if (holder is FormDetailsAdapter.QuestionViewHolder) {

                    val menuLayoutBackground = holder.backgroundLayout
                    val itemView = holder.itemView
                    val helper = getOrientationHelper(layoutManager)
                    // The full total space is used here, unlike the half used above, and the
                    // division by 3.0f keeps the arithmetic in floats.
                    val center: Int = helper.totalSpace
                    val childCenter: Int = helper.getDecoratedStart(itemView)
                    val minBackgroundAlpha = 0.0f

                    // Background is fully visible at offset 0 and gone by a third of the total space; with a total space of
                    // 900 and start at 150, alpha is 1 - 150/300 = 0.5.
                    val backgroundAlpha: Float = 1.0f - (childCenter / (center / 3.0f))
                    // Starts beyond a third of the total space give negative values, which are
                    // raised to 0.
                    menuLayoutBackground.alpha = max(backgroundAlpha, minBackgroundAlpha)
                }

            }
        }
    }
}
