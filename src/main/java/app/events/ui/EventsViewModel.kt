/*
 * Drives the events list. LivePagedListBuilder turns the data source factory into a paged list,
 * and the factory's date and cursor fields decide what each new data source loads. selectDate and
 * selectFilterById write those fields and then invalidate the factory, so the list restarts with a
 * fresh source and the load state switches to it. Organization info and settings come from
 * repository flows with non-positive ids dropped. A filter can be selected only once it is in
 * mutableFiltersList.
 */
package app.events.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.calendar.data.CalendarRepository
import app.calendar.ui.BaseCalendarViewModel
import app.network.resource.Resource
import events.EventsMapper
import app.calendar.model.CalendarEvent as ClassItemModel
import app.paging.RepositoryPagingSource as EventsDataSource
import app.paging.RepositoryPagingFactory as EventsDataSourceFactory
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class EventsViewModel(
    calendarRepository: CalendarRepository,
    organizationRepository: OrganizationRepository,
    private val eventsDataSourceFactory: EventsDataSourceFactory,
    private val eventsMapper: EventsMapper
) : BaseCalendarViewModel(calendarRepository) {

    /**
     * Only organizations with an id above zero reach observers; an id of 0 is dropped.
     */
    val organizationInfo: LiveData<OrganizationInfo> =
        PositiveSchoolFlow(organizationRepository.selectedSchool).asLiveData()

    /**
     * Nulls are removed before the positive-id check, so the wrapped collector only sees real
     * settings.
     */
    val organizationSettings: LiveData<NotificationEvent> =
        OrganizationSettingsFlow(organizationRepository.selectedFeature.filterNotNull()).asLiveData()

    private var mutableSelectedFilter = MutableLiveData<Event?>()

    val selectedEventsFilter: LiveData<Event?> = mutableSelectedFilter

    /**
     * Source list for selectFilterById; while it is unset, every selection resolves to null.
     */
    val mutableFiltersList = MutableLiveData<List<Event>>()
    @JvmField
    val mutableCalendarToggle = MutableLiveData(Pair(false, false))
    val calendarToggle: LiveData<Pair<Boolean, Boolean>> = mutableCalendarToggle
    private val mutableDetailEvent = MutableLiveData<ClassItemModel>()
    val detailEvent: LiveData<ClassItemModel> = mutableDetailEvent
    private val mutableShareEvent = MutableLiveData<ClassItemModel>()
    val shareEvent: LiveData<ClassItemModel> = mutableShareEvent
    private val mutableOpenEvent = MutableLiveData<ClassItemModel>()
    val openEvent: LiveData<ClassItemModel> = mutableOpenEvent

    private val pagingController: Listing<ClassItemModel>

    val pagedEvents: LiveData<PagedList<ClassItemModel>>

    val loadingState: LiveData<Resource<Any>>

    init {
        // Pages of 20 with no placeholders; the first load asks for 60 items, three pages.
        val config = PagedList.Config.Builder()
            .setPageSize(NETWORK_PAGE_SIZE)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(NETWORK_PAGE_SIZE * 3)
            .build()

        val livePagedList: LiveData<PagedList<ClassItemModel>> =
            LivePagedListBuilder(eventsDataSourceFactory, config).build()

        // switchMap follows whichever data source the factory published last, so after an
        // invalidate the state comes from the new source, not the discarded one.
        val resourceState: LiveData<Resource<Any>> =
            Transformations.switchMap<EventsDataSource, Resource<Any>>(eventsDataSourceFactory.getDataSourceLiveData(),
                EventsResourceStateMapper())
        val refreshState: LiveData<Resource<Any>> =
            Transformations.switchMap(eventsDataSourceFactory.getDataSourceLiveData(), EventsRefreshStateMapper())

        // The three lambdas let the controller reload, retry or cancel work through the factory.
        pagingController = Listing(
            livePagedList,
            resourceState,
            refreshState,
            { eventsDataSourceFactory.invalidate() },
            { eventsDataSourceFactory.retry() },
            { eventsDataSourceFactory.clearCoroutineJobs() }
        )
        pagedEvents = pagingController.pagedList
        loadingState = pagingController.refreshState
    }

    override fun onCleared() {
        super.onCleared()
        pagingController.clearCoroutineJobs()
    }

    override fun reload() {
        // Publishes the pair (false, true) to calendarToggle observers; its initial value is
        // (false, false).
        mutableCalendarToggle.value = Pair(false, true)
    }

    /**
     * The selected filter as a list: one element, or none when nothing is selected. One LiveData
     * serves every call, so the calendar that adds it as a source can remove it too.
     */
    private val selectedEvents by lazy { Transformations.map(selectedEventsFilter, EventToListMapper()) }

    override fun getEvents(): LiveData<List<Event>> = selectedEvents

    override fun selectDate(date: String) {
        // The date is written only when it changed, but the invalidate below runs every time, so
        // choosing the same day again still reloads the list.
        if (date != eventsDataSourceFactory.date) {
            eventsDataSourceFactory.date = date
        }
        eventsDataSourceFactory.invalidate()
    }

    fun selectFilterById(id: Long?) {
        // find gives null when the list is unset or holds no filter with that id, which leaves
        // nothing selected.
        mutableSelectedFilter.value = mutableFiltersList.value?.find {
            it.id == id
        }
        // The list shows the events of the chosen filter from then on.
        eventsDataSourceFactory.cursor = mutableSelectedFilter.value?.id
        // The cursor takes the found filter's id, not the argument, so an unknown id such as 7
        // sets it to null; invalidating makes the next source load with it.
        eventsDataSourceFactory.invalidate()
    }

    /**
     * Hands switchMap the refresh state of each new data source.
     */
    private class EventsRefreshStateMapper : Function<EventsDataSource, LiveData<Resource<Any>>> {
        override fun apply(input: EventsDataSource): LiveData<Resource<Any>> {
            return input.refreshState
        }
    }

    /**
     * Hands switchMap the resource state of each new data source.
     */
    private class EventsResourceStateMapper :
        Function<EventsDataSource, LiveData<Resource<Any>>> {
        override fun apply(input: EventsDataSource): LiveData<Resource<Any>> {
            return input.resourceState
        }
    }

    private class EventToListMapper : Function<Event?, List<Event>> {
        override fun apply(input: Event?): List<Event> {
            // Null gives an empty list and an event gives a one-element list.
            return listOfNotNull(input)
        }
    }

    // Passes on only values with a positive id
    private class OrganizationSettingsFlow(
        private val source: Flow<NotificationEvent>
    ) : Flow<NotificationEvent> {
        /**
         * Wraps the downstream collector so each value from the source passes the id check first.
         */
        override suspend fun collect(collector: FlowCollector<NotificationEvent>) {
            source.collect(OrganizationSettingsFilterCollector(collector))
        }

        private class OrganizationSettingsFilterCollector(
            private val downstream: FlowCollector<NotificationEvent>
        ) : FlowCollector<NotificationEvent> {

            override suspend fun emit(value: NotificationEvent) {
                // Values with id 0 or below are skipped silently, not raised as errors.
                if (value.id > 0L) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Passes on only values with a positive id
    private class PositiveSchoolFlow(
        private val source: Flow<OrganizationInfo>
    ) : Flow<OrganizationInfo> {
        /**
         * Same wrapping as the settings flow, applied to organization info.
         */
        override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
            source.collect(PositiveSchoolCollector(collector))
        }

        private class PositiveSchoolCollector(
            private val downstream: FlowCollector<OrganizationInfo>
        ) : FlowCollector<OrganizationInfo> {

            override suspend fun emit(value: OrganizationInfo) {
                if (value.id > 0L) {
                    downstream.emit(value)
                }
            }
        }
    }

    companion object {
        /**
         * Equals 0, an id that both positive-id filters drop.
         */
        const val DEFAULT_ID = 0
        private const val NETWORK_PAGE_SIZE = 20
    }
}
