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
 * A feed section's items by pages, of its filter when one is chosen; the section and filter set
 * when a source is made hold for it. Each kind of feed keeps the items it shows.
 */
open class FeedPagesFactory<Item : Any>(
    private val repository: NewsRepository,
    private val toItems: (CombinedFeedList) -> List<Item>
) : ListDataSourceFactory<Int, Item, FeedPagesSource<Item>>(0) {

    /**
     * The value is read only when a source is made, so a change shows only in sources created
     * afterwards.
     */
    var sectionId: Long = 0L
    /**
     * Null means no filter. Changing it alone does not invalidate; the next source made picks it
     * up.
     */
    var filterId: Long? = null

    override fun createDataSource() = FeedPagesSource(repository, sectionId, filterId, toItems)

    /** Loads the section anew when it is another one. */
    fun showSection(id: Long) {
        // The same id keeps the pages already loaded and triggers no reload.
        if (sectionId != id) {
            sectionId = id
            invalidate()
        }
    }
}

/** One run of a feed's pages. */
class FeedPagesSource<Item : Any>(
    private val repository: NewsRepository,
    private val sectionId: Long,
    private val filterId: Long?,
    private val items: (CombinedFeedList) -> List<Item>
) : BaseListDataSource<Item, CombinedFeedList>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<CombinedFeedList>> =
        NewsPagingSource(repository, sectionId, filterId, page, pageSize).flow

    /**
     * Each page gets a fresh mutable list, so edits to it do not reach the response.
     */
    override fun toItems(data: CombinedFeedList): MutableList<Item> = items(data).toMutableList()

    override fun getTotalCount(data: CombinedFeedList): Int = data.totalCount

    override fun getPageCount(data: CombinedFeedList): Int = data.totalPages
}

/** The news section's articles; a feed's other posts are left out. */
class NewsDataSourceFactory(repository: NewsRepository) :
    FeedPagesFactory<NewsUI>(repository, { it.elements.filterIsInstance<NewsUI>() })

typealias NewsDataSourceState = FeedPagesSource<NewsUI>
