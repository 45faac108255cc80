/*
 * Retrofit endpoints for the current user's info and for the wards available to a client
 * identifier. Both return the raw Response, so status can be inspected.
 */
package wards.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import rooms.RoomsInfoDTO
import rooms.WardsResponseDTO

interface WardsApi {

    @GET("v1/whoami")
    suspend fun getWhoAmI(): Response<RoomsInfoDTO>

    @GET("v1/users/available_wards")
    suspend fun getAvailableWards(@Query("client_id") arnClientId: String): Response<WardsResponseDTO>
}
