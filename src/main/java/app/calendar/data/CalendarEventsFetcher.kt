package app.calendar.data

import app.network.resource.NetworkBoundResource
import app.organization.model.Event
import events.DayEvents
import retrofit2.Response

/**
 * Loads the days of [year] that have events of the chosen filters (all of them when none is
 * chosen).
 */
class CalendarEventsFetcher(
    private val repository: CalendarRepository,
    private val events: List<Event>,
    private val year: Int
) : NetworkBoundResource<DayEvents, CalendarDatesResponse>() {

    val source = flow

    /**
     * Filters go as comma-separated ids, e.g. "3,7"; no filters gives an empty string.
     */
    override suspend fun fetchRemote(): Response<CalendarDatesResponse> =
        repository.api.getCalendar(events.joinToString(",") { it.id.toString() }, year)

    /**
     * Only dates with a count above 0 are kept, sorted; a null response gives no days.
     */
    override fun mapDtoToModels(model: CalendarDatesResponse?): DayEvents =
        DayEvents(model?.datesMap?.dates.orEmpty().filterValues { it > 0 }.keys.sorted())

    override fun mapModelsToDto(model: DayEvents?): DayEvents = model ?: DayEvents(emptyList())
}
