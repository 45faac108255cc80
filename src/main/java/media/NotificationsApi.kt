package media

import app.notifications.model.NotificationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The notifications of the selected section; the sections interceptor fills [section_id].
 */
interface NotificationsApi {
    /**
     * Retrofit leaves a null page or pageSize out of the query.
     */
    @GET("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NotificationsResponse>
}
