/*
 * Declares the Retrofit call for one page of score schedules, filtered by a filter id string and a
 * date.
 */
package scores

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import scoresdto.ScoresResponse

interface ScoresApi {

    @GET("v2/s/[section_id]/scores_schedules.json")
    suspend fun fetchScores(
        @Query("filter_id") filterIds: String?,
        @Query("date") date: String?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<ScoresResponse>

}
