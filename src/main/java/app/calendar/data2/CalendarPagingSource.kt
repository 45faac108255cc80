/*
 * Loads one page of calendar events from the API and turns the response into a CalendarPage.
 * fetchRemote requests that page using the district, page size, page number and date given to the
 * constructor. mapDtoToModels converts each item and its details into models, then asks the shared
 * paginator for the previous and next keys and the totals. Both methods override
 * NetworkBoundResource hooks.
 */
package app.calendar.data2

import app.calendar.model.CalendarEvent
import app.calendar.model.CalendarEventDetail
import app.calendar.model.CalendarPage
import app.classes.api.CalendarResponse
import app.network.resource.NetworkBoundResource
import retrofit2.Response

class CalendarPagingSource(
    private val dataSource: CalendarDataSource,
    private val page: Int,
    private val districtId: Long?,
    private val pageSize: Int,
    private val date: String? = null
) :
    NetworkBoundResource<CalendarPage, CalendarResponse>() {

    override suspend fun fetchRemote(): Response<CalendarResponse> =
        dataSource.api.fetchCalendar(districtId, pageSize, page, date)

    override fun mapDtoToModels(response: CalendarResponse?): CalendarPage {
        val paginator = dataSource.mapper
        val events = ArrayList<CalendarEvent>()
        // A null response or a null item list leaves events empty. map is used only for its side
        // effect of adding to events, and null text fields become empty strings.
        response?.items?.map {
            events.add(
                CalendarEvent(
                    id = it.id.toLong(),
                    title = it.title ?: "",
                    description = it.description ?: "",
                    location = it.location ?: "",
                    color = it.color ?: "",
                    details = arrayListOf<CalendarEventDetail>().apply {
                        it.details?.map { detail ->
                            add(
                                CalendarEventDetail(
                                    id = detail.id.toLong(),
                                    name = detail.name ?: "",
                                    label = detail.label ?: "",
                                    startHour = detail.startHour ?: 400,
                                    endHour = detail.endHour ?: 400
                                )
                            )
                        }
                    })
            )
        }
        // The paginator gets the number of mapped events rather than the requested pageSize, along
        // with the response meta, which is null when the response is.
        val paginated = paginator.paginate(
            meta = response?.meta,
            size = events.size,
            page = page
        )
        return CalendarPage(
            data = events,
            prevKey = paginated.prev,
            nextKey = paginated.next,
            total = paginated.total,
            pages = paginated.pages
        )
    }

    /**
     * Any failure yields an empty CalendarPage.
     */
    override fun mapModelsToDto(model: CalendarPage?): CalendarPage = CalendarPage()
}
