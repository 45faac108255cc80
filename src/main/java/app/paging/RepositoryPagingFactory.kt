package app.paging

import app.calendar.data2.CalendarDataSource
import app.calendar.model.CalendarPage
import app.pagination.ListDataSourceFactory

/**
 * A new paging source is built with whatever cursor is set when createDataSource runs. Changing
 * cursor therefore only affects sources created afterwards.
 */
class RepositoryPagingFactory(val repository: CalendarDataSource) :
    ListDataSourceFactory<CalendarPage>() {

    var cursor: Long? = null

    override fun createDataSource() = RepositoryPagingSource(repository, cursor)
}
