package events.api

import app.notifications.paging.NotificationsPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The events of the selected section as notifications, a page at a time; the sections interceptor fills [section_id]. */
interface EventsApi {
    /**
     * Retrofit leaves out a null organizationId; page_no and page_size pick the page.
     */
    @GET("v2/s/[section_id]/events.json")
    suspend fun fetchEvents(
        @Query("organization_id") organizationId: Long?,
        @Query("filter") filter: String,
        @Query("page_size") limit: Int,
        @Query("page_no") page: Int
    ): Response<NotificationsPageResponse>
}
