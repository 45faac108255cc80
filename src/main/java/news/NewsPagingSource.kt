/*
 * Fetches one page of the combined news feed through the repository's API and turns the response
 * into a CombinedFeedList. fetchRemote passes the section, filter, page number and page size
 * straight to the API. mapDtoToModels converts each raw item into an article or a group model,
 * reads the next page number from the response's next link and sets an estimated total count on
 * the result. mapModelsToDto writes nothing back.
 */
package news

import com.branelor.media.news.ui.model.NewsUI
import app.feed.model.CombinedFeedList
import app.feed.model.FeedItem
import group.NewsGroupUI
import group.NewsMediaUI
import mapper.NewsMapper
import app.network.resource.NetworkBoundResource
import response.FeedItemApiResponse
import response.CombinedFeedsResponse as NewsListResponse
import app.util.orZero
import retrofit2.Response

class NewsPagingSource(
    private val repository: NewsRepository,
    private val feedSectionId: Long,
    private val filterId: Long?,
    private val pageNo: Int?,
    private val pageSize: Int?,
) : NetworkBoundResource<CombinedFeedList, NewsListResponse>() {
    override suspend fun fetchRemote(): Response<NewsListResponse> =
        repository.api.fetchCombinedFeeds(
            feedSectionId,
            filterId,
            pageNo,
            pageSize,
        )

    /**
     * A null response or null items both yield an empty item list rather than an error.
     */
    override fun mapDtoToModels(fetched: NewsListResponse?): CombinedFeedList {
        val items =
            fetched?.items?.let { elements ->
                getRequestedFeedItems(repository.mapper, elements)
            } ?: emptyList()
        // The page number is read from the "page_no" query parameter of the link.
        val pageLink = fetched?.meta?.links?.next
        // A null or empty next link means there is no further page and gives 1.
        val nextPageNo =
            if (!pageLink.isNullOrEmpty()) {
                // For a link such as "...?page_no=3&size=20", the text between "page_no=" and the
                // next "&" is "3", so the next page is 3.
                pageLink.substringAfter("page_no=").substringBefore("&").toInt()
            } else {
                1
            }
        return CombinedFeedList(items, nextPageNo)
            .also { page ->
                val updatedTotalCount =
                    if (page.elements.size < PAGE_SIZE) {
                        page.elements.size
                    } else {
                        (
                            if (page.totalPages > 1) {
                                page.totalPages
                            } else {
                                null
                            }
                        )?.times(PAGE_SIZE) ?: PAGE_SIZE
                    }
                page.totalCount = updatedTotalCount
            }
    }

    /**
     * Returns a new empty list whatever model is passed, null included.
     */
    override fun mapModelsToDto(model: CombinedFeedList?) = CombinedFeedList()

    /**
     * Items whose type is "article" become NewsUI; any other type, null included, becomes
     * NewsGroupUI. Missing strings become empty, missing ids 0 and missing lists empty.
     */
    private fun getRequestedFeedItems(mapper: NewsMapper, data: List<FeedItemApiResponse>): List<FeedItem> =
        data.map { feedItem ->
            if (feedItem.type == "article") {
                NewsUI(
                    feedItem.id.orZero(),
                    feedItem.title ?: "",
                    feedItem.body ?: "",
                    feedItem.summary ?: "",
                    feedItem.publishedAt ?: "",
                    feedItem.createdAt ?: "",
                    feedItem.updatedAt ?: "",
                    feedItem.author ?: "",
                    feedItem.imageUrl ?: "",
                    feedItem.tags ?: emptyList(),
                )
            } else {
                NewsGroupUI(
                    feedItem.id ?: 0L,
                    feedItem.name ?: "",
                    feedItem.createdAt ?: "",
                    feedItem.publishedAt ?: "",
                    feedItem.updatedAt ?: "",
                    feedItem.images?.map { image ->
                        NewsMediaUI(
                            image.id.orZero(),
                            image.url ?: "",
                            image.thumbnailUrl ?: "",
                            image.width ?: 400,
                            image.height ?: 400,
                        )
                    } ?: emptyList(),
                )
            }
        }

    companion object {
        /**
         * Used only for the total count estimate; the request itself uses the pageSize constructor
         * argument.
         */
        private const val PAGE_SIZE = 20
    }
}
