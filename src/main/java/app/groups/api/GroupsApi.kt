/*
 * Declares Retrofit endpoints for listing a parent organization's groups and for enabling or
 * removing notification groups for a device. Each call suspends and returns the raw Response, so
 * callers must check the HTTP status themselves.
 */
package app.groups.api

import notifications.model.EnableNotificationGroupRequestBody
import notifications.model.NotificationsResponse
import notifications.model.ToggleNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupsApi {
    /**
     * Retrofit rejects a null parentOrganizationId when it builds the path, so callers must supply
     * a value.
     */
    @GET("v1/p/{parent_organization_id}/groups.json")
    suspend fun getParentGroups(@retrofit2.http.Path("parent_organization_id") parentOrganizationId: Long?): Response<NotificationsResponse>

    @POST("v1/groups.json")
    suspend fun createGroups(
        @Query("device_id") deviceId: Long?,
        @Body notificationGroupIds: EnableNotificationGroupRequestBody
    ): Response<ToggleNotificationResponse>

    /**
     * Retrofit drops a null deviceId from the query string instead of sending it empty.
     */
    @DELETE("v1/groups/{notification_group_id}.json")
    suspend fun deleteGroup(
        @Path("notification_group_id") notificationGroupId: Long?,
        @Query("device_id") deviceId: Long?,
    ): Response<ToggleNotificationResponse>
}
