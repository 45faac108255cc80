/*
 * Declares a Retrofit suspend call that fetches one section's combined feeds as JSON, with an
 * optional filter, page number and page size.
 */
package feed.api

import response.CombinedFeedsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CombinedFeedsApi {
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<CombinedFeedsResponse>
}
