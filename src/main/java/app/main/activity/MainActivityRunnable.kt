/*
 * Runnable whose kind picks its step. Kind 0 fades the welcome-back view in while sliding it up
 * from below, and any other kind clears the view model's welcomeBackSeen flag.
 */
package app.main.activity

import android.view.ViewGroup
import com.branelor.app.main.activity.MainActivity

class MainActivityRunnable(
    private val activity: MainActivity, private val kind: Int) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                // --- Animate welcome banner ---
                with(activity) {
                    binding.welcomeBackView.alpha = 0F
                    val params = binding.welcomeBackView.layoutParams as ViewGroup.MarginLayoutParams
                    // Start offset is bottom margin plus height; for example, margin 24 and height
                    // 80 start the view 104 pixels down.
                    binding.welcomeBackView.translationY = params.bottomMargin.toFloat() + params.height
                    binding.welcomeBackView.animate().apply {
                        alpha(1F)
                        translationY(0F)
                        interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                        duration = 1000L
                        // When the one-second animation ends, a kind-1 runnable clears
                        // welcomeBackSeen.
                        withEndAction(MainActivityRunnable(this@with, 1))
                    }.start()
                }
            }
            else -> activity.viewModel.welcomeBackSeen.value = false
        }
    }
}
