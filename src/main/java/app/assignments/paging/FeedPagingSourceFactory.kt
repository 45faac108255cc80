package app.assignments.paging

import app.util.orZero
import app.feed.model.CombinedFeedList
import app.feed.model.FeedItem
import app.pagination.ListDataSourceFactory
import news.NewsRepository

class FeedPagingSourceFactory(
    private val repository: NewsRepository
) : ListDataSourceFactory<Int, FeedItem, FeedPagingSource>(0) {

    /**
     * Passed to each new source unchanged, null included.
     */
    var filterId: Long? = null
    /**
     * Left null, sources get sectionId 0 through orZero.
     */
    var sectionId: Long? = null

    override fun createDataSource(): FeedPagingSource {

        // Each call builds a fresh source from the current filterId and sectionId, so set them
        // before the factory creates a source.
        return FeedPagingSource(
            repository = repository,
            filterId = filterId,
            sectionId = sectionId.orZero()
        )
    }
}
