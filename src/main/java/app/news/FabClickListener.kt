package app.news

import android.view.View
import com.branelor.media.news.ui.NewsDetailsDialogFragment

/** The news detail's floating button: kind 1 closes the detail. */
class FabClickListener(private val fragment: NewsDetailsDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other kind ignores the click and leaves the detail open.
        if (kind == 1) fragment.dismiss()
    }
}
