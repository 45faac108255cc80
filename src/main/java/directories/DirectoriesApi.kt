/*
 * Declares the Retrofit calls for directory lists: a text search and a paged fetch, both narrowed
 * by an optional filter id and both returning the raw HTTP response.
 */
package directories

import directoriesdto.DirectoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoriesApi {

    /**
     * Sends no page number or page size, and Retrofit leaves out any query value passed as null.
     */
    @GET("v2/s/[section_id]/directories/search")
    suspend fun searchDirectories(
        @Query("filter_id") filterId: Long?,
        @Query("q") searchText: String?
    ): Response<DirectoriesResponse>

    @GET("v2/s/[section_id]/directories.json")
    suspend fun fetchDirectories(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<DirectoriesResponse>
}
