package app.news

import com.branelor.media.news.ui.NewsFragment

class NewsRetryHandler(val fragment: NewsFragment) :
    () -> Unit {
    /**
     * Retrying clears the selection, since a null id matches no article.
     */
    override fun invoke() {
        fragment.getViewModel().selectArticle(null)
    }
}
