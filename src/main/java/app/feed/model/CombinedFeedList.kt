/*
 * Carries one page of feed items plus page and item totals.
 */
package app.feed.model

data class CombinedFeedList(
    val elements: List<FeedItem> = listOf(),
    val totalPages: Int = 1,
    var totalCount: Int = 20
)
