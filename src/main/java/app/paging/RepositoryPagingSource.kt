package app.paging

import app.calendar.data2.CalendarDataSource
import app.calendar.data2.CalendarPagingSource
import app.calendar.model.CalendarPage
import app.pagination.BaseListDataSource
import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Connects the calendar repository to the generic list paging. The cursor stays fixed for the life
 * of this source.
 */
class RepositoryPagingSource(
    val repository: CalendarDataSource,
    val cursor: Long?
) : BaseListDataSource<CalendarPage>() {
    /**
     * Each call builds a new CalendarPagingSource, so pages share no loader state.
     */
    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<CalendarPage>> =
        CalendarPagingSource(repository, pageSize, cursor, page).flow

    /**
     * getItems, getTotal and getOffset read straight from the loaded page.
     */
    override fun getItems(data: CalendarPage): List<Any> = data.items

    override fun getTotal(data: CalendarPage): Int = data.total

    override fun getOffset(data: CalendarPage): Int = data.offset
}
