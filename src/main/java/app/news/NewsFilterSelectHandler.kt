/*
 * Forwards each filter id it is invoked with to selectNewsFilter on the fragment's view model.
 */
package app.news

import com.branelor.media.news.ui.NewsFragment

class NewsFilterSelectHandler(
    val fragment: NewsFragment
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.getViewModel().selectNewsFilter(id)
    }
}
