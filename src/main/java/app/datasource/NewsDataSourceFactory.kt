package app.datasource

import app.feed.model.CombinedFeedList
import app.network.resource.Resource
import app.pagination.BaseListDataSource
import app.pagination.ListDataSourceFactory
import com.branelor.media.news.ui.model.NewsUI
import kotlinx.coroutines.flow.Flow
import news.NewsPagingSource
import news.NewsRepository

/**
 * The news section's articles by pages, of its filter when one is chosen; the section and filter
 * set when a source is made hold for it.
 */
class NewsDataSourceFactory(private val repository: NewsRepository) :
    ListDataSourceFactory<Int, NewsUI, NewsDataSourceState>(0) {

    var sectionId: Long = 0L
    var filterId: Long? = null

    override fun createDataSource() = NewsDataSourceState(repository, sectionId, filterId)
}

/** One run of the news pages; only articles are news, a feed's other posts are left out. */
class NewsDataSourceState(
    private val repository: NewsRepository,
    private val sectionId: Long,
    private val filterId: Long?
) : BaseListDataSource<NewsUI, CombinedFeedList>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<CombinedFeedList>> =
        NewsPagingSource(repository, sectionId, filterId, page, pageSize).flow

    override fun toItems(data: CombinedFeedList): MutableList<NewsUI> = data.elements.filterIsInstance<NewsUI>().toMutableList()

    override fun getTotalCount(data: CombinedFeedList): Int = data.totalCount

    override fun getPageCount(data: CombinedFeedList): Int = data.totalPages
}
