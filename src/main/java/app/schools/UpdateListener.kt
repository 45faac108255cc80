/*
 * Routes each animation frame either to a stored callback or to the forms fragment's container
 * background, depending on the mode picked by the constructor.
 */
package app.schools

import android.animation.ValueAnimator

import com.branelor.media.forms.ui.FormsFragment


// Modes 0 and 1 forward the animator to a callback; mode 2 tints the forms fragment's container.
class UpdateListener : ValueAnimator.AnimatorUpdateListener {
    private val mode: Int
    private val target: Any

    constructor(fragment: FormsFragment) {
        mode = 2
        target = fragment
    }

    constructor(callback: (Any) -> Unit, mode: Int) {
        this.mode = mode
        // Mode needs to be 0 or 1 here; any other value sends frames to the else branch, whose
        // cast of this callback to FormsFragment throws.
        target = callback
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val callback: (Any) -> Unit = target as (Any) -> Unit
                callback(valueAnimator)
                return
            }
            1 -> {
                val callback: (Any) -> Unit = target as (Any) -> Unit
                callback(valueAnimator)
                return
            }
            else -> {
                val fragment: FormsFragment = target as FormsFragment
                // The animator must produce Int values, such as ARGB colors, or this cast throws.
                fragment.binding.formsContainer.setBackgroundColor(valueAnimator.getAnimatedValue() as Int)
                return
            }
        }
    }
}
