package app.live_feed.ui

import app.datasource.FeedPagesFactory
import app.live_feed.model.LiveFeedItem
import app.live_feed.model.LiveFeedMedia
import group.NewsGroupUI
import news.NewsRepository

/** The live feed section's posts of images by pages; a feed's articles are left out. */
class LiveFeedDataSourceFactory(repository: NewsRepository) : FeedPagesFactory<LiveFeedItem>(repository, { page ->
    page.elements.filterIsInstance<NewsGroupUI>().map { post ->
        LiveFeedItem(post.id, post.name, post.publishedAt,
            post.images.map { LiveFeedMedia(it.url, post.name, it.width.toFloat(), it.height.toFloat()) })
    }
})
