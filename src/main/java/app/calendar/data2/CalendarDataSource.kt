/*
 * Holds the calendar API and the paginator that CalendarPagingSource uses to fetch and page
 * events.
 */
package app.calendar.data2

import app.calendar.data.CalendarApi
import app.holder.CalendarPaginator

class CalendarDataSource(
    val api: CalendarApi,
    val mapper: CalendarPaginator
)
