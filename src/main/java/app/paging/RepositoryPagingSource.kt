package app.paging

import app.calendar.data2.CalendarDataSource
import app.calendar.data2.CalendarPagingSource
import app.calendar.model.CalendarEvent
import app.calendar.model.CalendarPage
import app.pagination.BaseListDataSource
import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Connects the calendar repository to the generic list paging. The cursor (the filter) and the
 * day stay fixed for the life of this source.
 */
class RepositoryPagingSource(
    val repository: CalendarDataSource,
    val cursor: Long?,
    val date: String? = null
) : BaseListDataSource<CalendarEvent, CalendarPage>() {
    /**
     * Each call builds a new CalendarPagingSource, so pages share no loader state.
     */
    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<CalendarPage>> =
        CalendarPagingSource(repository, page, cursor, pageSize, date).flow

    /**
     * The items, the total and the page count read straight from the loaded page.
     */
    override fun toItems(data: CalendarPage): MutableList<CalendarEvent> = data.data.toMutableList()

    override fun getTotalCount(data: CalendarPage): Int = data.total

    override fun getPageCount(data: CalendarPage): Int = data.pages
}
