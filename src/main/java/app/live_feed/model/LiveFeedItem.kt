package app.live_feed.model

/** A post of the live feed and its images. */
data class LiveFeedItem(val id: Long, val name: String, val publishedAt: String, val media: List<LiveFeedMedia>)

/** An image of a post: its address, its description and its size. */
data class LiveFeedMedia(val url: String, val description: String, val width: Float, val height: Float)
