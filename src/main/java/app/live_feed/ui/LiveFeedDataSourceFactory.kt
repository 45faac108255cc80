package app.live_feed.ui

import app.feed.model.CombinedFeedList
import app.live_feed.model.LiveFeedItem
import app.live_feed.model.LiveFeedMedia
import app.network.resource.Resource
import app.pagination.BaseListDataSource
import app.pagination.ListDataSourceFactory
import group.NewsGroupUI
import kotlinx.coroutines.flow.Flow
import news.NewsPagingSource
import news.NewsRepository

/**
 * The live feed section's posts of images by pages, of its filter when one is chosen; the
 * section and filter set when a source is made hold for it.
 */
class LiveFeedDataSourceFactory(private val repository: NewsRepository) :
    ListDataSourceFactory<Int, LiveFeedItem, LiveFeedDataSource>(0) {

    var sectionId: Long = 0L
    var filterId: Long? = null

    override fun createDataSource() = LiveFeedDataSource(repository, sectionId, filterId)
}

/** One run of the live feed's pages; a feed's articles are left out. */
class LiveFeedDataSource(
    private val repository: NewsRepository,
    private val sectionId: Long,
    private val filterId: Long?
) : BaseListDataSource<LiveFeedItem, CombinedFeedList>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<CombinedFeedList>> =
        NewsPagingSource(repository, sectionId, filterId, page, pageSize).flow

    override fun toItems(data: CombinedFeedList): MutableList<LiveFeedItem> =
        data.elements.filterIsInstance<NewsGroupUI>().map { post ->
            LiveFeedItem(post.id, post.name, post.publishedAt,
                post.images.map { LiveFeedMedia(it.url, post.name, it.width.toFloat(), it.height.toFloat()) })
        }.toMutableList()

    override fun getTotalCount(data: CombinedFeedList): Int = data.totalCount

    override fun getPageCount(data: CombinedFeedList): Int = data.totalPages
}
