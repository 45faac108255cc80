package api

import app.notifications.model2.CreateNotificationsDeviceRequestBody
import app.notifications.model2.NotificationsDeviceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * sku is typed nullable, but Retrofit throws if a path value is null, so always pass one.
 */
interface SchoolAppApi {
    /** Registers this phone with the school app given by its sku; the answer carries its id. */
    @POST("v1/apps/{sku}/devices.json")
    suspend fun registerDevice(
        @Path("sku") sku: String?,
        @Body body: CreateNotificationsDeviceRequestBody
    ): Response<NotificationsDeviceResponse>
}
