/*
 * Drives the form list's scroll behaviour: on each scroll it flags the fragment as scrolling,
 * swaps the continue and submit buttons near the end, and hides or shows the header. When
 * scrolling settles, it selects the question at the first visible position and clears the flag.
 * The isScrolling flag is shared with the fragment, so selection happens once per scroll.
 */
package app.forms.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class RecyclerScrollListener(private val fragment: FormV2DetailsFragment) : OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isScrolling) {
            if (fragment.firstVisiblePosition() == RecyclerView.NO_POSITION) {
                fragment.viewModel.selectQuestionAt(fragment.lastVisiblePosition())
            } else {
                fragment.viewModel.selectQuestionAt(fragment.firstVisiblePosition())
            }
            fragment.isScrolling = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.isScrolling = true

        val lastVisiblePosition = fragment.lastVisiblePosition()
        val nextVisiblePosition = lastVisiblePosition + 1
        // Example: with 10 items the last index is 9, so this is true when position 8 is the last
        // visible one; a null adapter makes it false.
        val isLastPosition =
            nextVisiblePosition == fragment.binding.questionsRecyclerView.adapter?.itemCount?.minus(1)

        if (!fragment.hideNavigationButtons) {
            fragment.binding.continueButton.visibility = if (isLastPosition) {
                View.GONE
            } else {
                View.VISIBLE
            }
            fragment.binding.submitButton.visibility = if (isLastPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The header fades and slides up whenever the first visible position is not 0, including
        // NO_POSITION.
        if (fragment.firstVisiblePosition() != 0) {
            val display = fragment.binding.headerLayout
            display.animate()
                .alpha(0f)
                .translationY(-(1000.0f))
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(100)
                .start()
        } else {
            val display = fragment.binding.headerLayout
            display.animate()
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(100)
                .start()
        }
    }
}
