/*
 * Animates a TextView's text alpha while keeping the RGB of color.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class TextColorAnimator(private val view: TextView, private val color: Int, private val mode: Int) :
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when {
            mode != 0 -> {
                // RGB parts are shifted back into their usual byte positions.
                val r = Color.red(color).shl(16)
                val g = Color.green(color).shl(8)
                val b = Color.blue(color)
                // The animated value becomes the alpha byte. For example, 128 gives 0x80 in the
                // top byte, and values above 255 lose their high bits in the shift.
                val c = animator.animatedValue as Int
                view.setTextColor(c.shl(24) or r or g or b)
            }
            else -> {
                val c = animator.animatedValue as Int
                // Masking keeps the same RGB bits as the other branch, only without shifting.
                val r = 0x00ff0000 and color
                val g = 0x000000ff00 and color
                val b = 0x00000000ff and color
                view.setTextColor(c.shl(24) or r or g or b)
            }
        }
    }
}
