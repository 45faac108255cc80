package app.assignments.paging

import app.extensions.orZero
import app.feed.model.CombinedFeedList
import app.pagination.BaseListDataSource
import app.pagination.ListDataSourceFactory
import news.NewsRepository

class AssignmentPagingSourceFactory(
    private val repository: NewsRepository
) : ListDataSourceFactory<CombinedFeedList>() {

    var classId: Long? = null
    var studentId: Long? = null

    override fun createDataSource(): BaseListDataSource<CombinedFeedList> {

        // Each call builds a fresh source from the current classId and studentId, so set them
        // before the factory creates a source.
        return AssignmentPagingSource(
            repository = repository,
            classId = classId,
            studentId = studentId.orZero()
        )
    }
}
