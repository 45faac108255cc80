package app.paging

import app.calendar.data2.CalendarDataSource
import app.calendar.model.CalendarEvent
import app.pagination.ListDataSourceFactory

/**
 * A new paging source is built with whatever cursor and date are set when createDataSource runs.
 * Changing them therefore only affects sources created afterwards.
 */
class RepositoryPagingFactory(val repository: CalendarDataSource) :
    ListDataSourceFactory<Int, CalendarEvent, RepositoryPagingSource>(0) {

    var cursor: Long? = null

    var date: String = ""

    override fun createDataSource() = RepositoryPagingSource(repository, cursor, date.ifEmpty { null })
}
