/*
 * Satisfies ActivityListener with an onActivity that does nothing, and ignores the variant
 * argument.
 */
package app.activity

import android.app.Activity
import app.lifecycle.ActivityListener

class NoOpActivityListener(@Suppress("UNUSED_PARAMETER") variant: Int) : ActivityListener {
    override fun onActivity(activity: Activity) {}
}
