/*
 * Restarts the fragment's onboarding animation each time a watched animation ends; start, cancel
 * and repeat events are ignored.
 */
package app.schools

import android.animation.Animator

class EndListener(private val fragment: SchoolsMenuFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        fragment.startOnboardingAnimation()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
