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
}
