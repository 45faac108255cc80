/*
 * Prepares the onboarding tap label as an animation begins: it sets the label's width and makes it
 * visible, and the other events do nothing.
 */
package app.schools

import app.ui.ContextThemeColors

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class OnboardingTapListener(private val fragment: SchoolsMenuFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        val view: View = fragment.binding.tvOnboardingTap
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The width is the dpToPx result for 32, set before the label turns visible so that it
        // first shows at that width.
        layoutParams.width = ContextThemeColors.dpToPx(32)
        view.setLayoutParams(layoutParams)
        fragment.binding.tvOnboardingTap.setVisibility(View.VISIBLE)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
