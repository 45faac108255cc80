package app.assignments.paging

import app.util.orZero
import app.feed.model.CombinedFeedList
import app.feed.model.FeedItem
import app.pagination.ListDataSourceFactory
import news.NewsRepository

class AssignmentPagingSourceFactory(
    private val repository: NewsRepository
) : ListDataSourceFactory<Int, FeedItem, AssignmentPagingSource>(0) {

    var classId: Long? = null
    var selectedId: Long? = null

    override fun createDataSource(): AssignmentPagingSource {

        // Each call builds a fresh source from the current classId and selectedId, so set them
        // before the factory creates a source.
        return AssignmentPagingSource(
            repository = repository,
            classId = classId,
            studentId = selectedId.orZero()
        )
    }
}
