package app.fab

import com.branelor.media.news.ui.NewsDetailsDialogFragment

/** Shows the news detail's floating button once the sheet is laid out. */
class FabPostRunnable(private val fragment: NewsDetailsDialogFragment) : Runnable {
    override fun run() {
        // fab is read when this runs, not when built, so it must be set by then.
        fragment.fab.show()
    }
}
