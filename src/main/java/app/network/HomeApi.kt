/*
 * Declares the Retrofit call that fetches the home payload as a HomeResponse.
 */
package app.network

import app.menu.HomeResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeApi {

    /**
     * The Response wrapper exposes the HTTP status, and its body may be null.
     */
    @GET("v2/o/[school_id]/home.json")
    suspend fun getHome(): Response<HomeResponse>

}
