package app.calendar.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {

    /**
     * The section id placeholder in the path is sent as written, because no path parameter fills
     * it.
     */
    @GET("v2/s/[section_id]/calendar")
    suspend fun getCalendar(
        @Query("filter") filters: String,
        @Query("year") year: Int
    ): Response<CalendarDatesResponse>

    /** A page of the section's events, of one filter and one day when given. */
    @GET("v2/s/[section_id]/events.json")
    suspend fun fetchCalendar(
        @Query("filter_id") filterId: Long?,
        @Query("page_size") pageSize: Int,
        @Query("page_no") page: Int,
        @Query("date") date: String?
    ): Response<app.classes.api.CalendarResponse>
}
