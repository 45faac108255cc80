package app.news

import com.branelor.media.news.ui.NewsFragment

/**
 * The view model is read through the fragment at each call.
 */
class NewsFilterClearHandler(val fragment: NewsFragment) :
    () -> Unit {
    /**
     * Clearing the filter selects none, since a null id matches no filter.
     */
    override fun invoke() {
        fragment.getViewModel().selectNewsFilter(null)
    }
}
