package app.assignments.paging

import app.feed.model.CombinedFeedList
import app.network.resource.Resource
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow
import news.NewsPagingSource
import news.NewsRepository

class AssignmentPagingSource(
    private val repository: NewsRepository,
    private val classId: Long?,
    private val studentId: Long
) : BaseListDataSource<CombinedFeedList>() {

    override fun loadPage(
        cursor: Int,
        pageSize: Int
    ): Flow<Resource<CombinedFeedList>> {
        // Each page request builds a new NewsPagingSource for that cursor and size and returns its
        // flow.
        return NewsPagingSource(
            repository = repository,
            studentId = studentId,
            classId = classId,
            cursor = cursor,
            pageSize = pageSize
        ).flow
    }

    /**
     * The elements of each page become the list items.
     */
    override fun getItems(data: CombinedFeedList): List<Any?> {
        return data.elements
    }

    override fun getNextPage(data: CombinedFeedList): Int {
        return data.totalCount
    }

    override fun getPrevPage(data: CombinedFeedList): Int {
        return data.totalPages
    }
}
