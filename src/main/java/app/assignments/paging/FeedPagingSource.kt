/*
 * Supplies news feed pages from NewsRepository to the shared list pagination base. Each page load
 * goes to a new NewsPagingSource, and the other overrides read items and totals from the
 * CombinedFeedList it yields.
 */
package app.assignments.paging

import app.feed.model.CombinedFeedList
import app.feed.model.FeedItem
import app.network.resource.Resource
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow
import news.NewsPagingSource
import news.NewsRepository

class FeedPagingSource(
    private val repository: NewsRepository,
    private val filterId: Long?,
    private val sectionId: Long
) : BaseListDataSource<FeedItem, CombinedFeedList>() {

    /**
     * NewsPagingSource receives sectionId before filterId, the reverse of this class's constructor
     * order.
     */
    override fun loadPage(
        page: Int,
        pageSize: Int
    ): Flow<Resource<CombinedFeedList>> {
        // Each page request builds a new NewsPagingSource for that page and size and returns its
        // flow.
        return NewsPagingSource(
            repository,
            sectionId,
            filterId,
            page,
            pageSize
        ).flow
    }

    /**
     * Returns a new mutable copy, so edits to it leave data.elements untouched.
     */
    override fun toItems(data: CombinedFeedList): MutableList<FeedItem> {
        return data.elements.toMutableList()
    }

    override fun getTotalCount(data: CombinedFeedList): Int {
        return data.totalCount
    }

    override fun getPageCount(data: CombinedFeedList): Int {
        return data.totalPages
    }
}
