/*
 * Holds the feed API and mapper that NewsPagingSource reads directly.
 */
package news

import feed.api.CombinedFeedsApi
import mapper.NewsMapper

class NewsRepository(
    val api: CombinedFeedsApi,
    val mapper: NewsMapper,
)
