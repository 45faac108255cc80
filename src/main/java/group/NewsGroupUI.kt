/*
 * An image post for the feed that passes its id to FeedItem and keeps each image's full and
 * thumbnail URL and size.
 */
package group

import app.feed.model.FeedItem

/** A post of images in a feed. */
data class NewsGroupUI(
    val id: Long,
    val name: String,
    val createdAt: String,
    val publishedAt: String,
    val updatedAt: String,
    val images: List<NewsMediaUI>
) : FeedItem(id)

data class NewsMediaUI(val id: Long, val url: String, val thumbnailUrl: String, val width: Int, val height: Int) : java.io.Serializable
