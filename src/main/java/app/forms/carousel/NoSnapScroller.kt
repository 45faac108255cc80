package app.forms.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class NoSnapScroller(context: Context) : LinearSmoothScroller(
    context
) {
    /**
     * Returning -1 overrides the superclass default for l().
     */
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
