/*
 * Backs the athletics score screen with a paged AthleticScore list built from the scores source
 * factory. A row's share, link and calendar actions are reported through their own LiveData
 * values. Calendar events are held in filters, and filterByIds narrows them into filteredList,
 * which getEvents hands to the base calendar view model. Selecting a date passes the current
 * filterIds to the source factory, and clearing the model cancels the factory's coroutine jobs.
 */
package app.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics.scores.ScoresPagingSourceFactory as AthleticsDataSourceFactory
import app.athletics.model.AthleticScore
import events.EventsMapper
import model.IdName
import app.calendar.data.CalendarRepository
import app.calendar.ui.BaseCalendarViewModel
import app.organization.model.Event
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

class AthleticsViewModel(
    calendarRepository: CalendarRepository,
    organizationRepository: OrganizationRepository,
    @JvmField val athleticsDataSourceFactory: AthleticsDataSourceFactory,
    private val mapper: EventsMapper
) : BaseCalendarViewModel(calendarRepository) {

    private val mutableSharedScore = MutableLiveData<AthleticScore>()
    val sharedScore: LiveData<AthleticScore> = mutableSharedScore

    private val mutableLinkScore = MutableLiveData<AthleticScore>()
    val linkScore: LiveData<AthleticScore> = mutableLinkScore

    private val mutableCalendarScore = MutableLiveData<AthleticScore>()
    val calendarScore: LiveData<AthleticScore> = mutableCalendarScore

    private val mutableFilteredList = MutableLiveData<List<Event>>()
    val filteredList: LiveData<List<Event>> = mutableFilteredList

    /**
     * Holds the full event list; filterByIds only reads it and never changes it.
     */
    @JvmField
    val filters = MutableLiveData<List<Event>>()

    /**
     * Loads pages of 20 with a first load of 60, starts prefetching 20 items before the end, uses
     * no placeholders and sets no cap on items held. Load and refresh states come from whichever
     * source the factory currently exposes, through switchMap, so they rebind to the new source
     * after each invalidate.
     */
    private val pagingController =
        Listing(
            pagedList = LivePagedListBuilder(
                athleticsDataSourceFactory,
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .setPrefetchDistance(20)
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(20 * 3)
                    .setMaxSize(Int.MAX_VALUE)
                    .build()
            ).build(),
            resourceState = Transformations.switchMap(athleticsDataSourceFactory.getDataSourceLiveData()) { it.resourceState },
            refreshState = Transformations.switchMap(athleticsDataSourceFactory.getDataSourceLiveData()) { it.refreshState },
            refresh = { athleticsDataSourceFactory.invalidate() },
            retry = { athleticsDataSourceFactory.retry() },
            clearCoroutineJobs = { athleticsDataSourceFactory.clearCoroutineJobs() }
        )
    val pagedList: LiveData<PagedList<AthleticScore>> = pagingController.pagedList
    /**
     * Exposes the refresh state only, not the per-page resource state.
     */
    val networkState = pagingController.refreshState

    @JvmField
    val mutableCalendarToggle = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val calendarToggle: LiveData<Pair<Boolean, Boolean>> = mutableCalendarToggle

    @JvmField
    var filterIds = arrayListOf<Long>()

    /**
     * Emits only selected features that are non-null and have a positive id; ids of 0 or below are
     * dropped.
     */
    val athleticsSection =
        organizationRepository
            .selectedFeature
            .filterNotNull()
            .filter { it.id > 0 }
            .asLiveData()
    private val organizationTerms =
        organizationRepository
            .selectedSchool
            .filter { it.id > 0 }
            .asLiveData()

    override fun onCleared() {
        super.onCleared()
        // Cancels the current source's loads when the screen is destroyed.
        pagingController.clearCoroutineJobs()
    }

    override fun reload() {
        mutableCalendarToggle.postValue(Pair(false, true))
    }
    
    override fun getEvents(): LiveData<List<Event>> = filteredList

    override fun selectDate(date: String) {
        athleticsDataSourceFactory.selectDate(date, filterIds)
    }

    /** The row's actions: share the game, open its link, add it to the calendar. */
    fun share(score: AthleticScore) {
        mutableSharedScore.value = score
    }

    fun openLink(score: AthleticScore) {
        mutableLinkScore.value = score
    }

    fun addToCalendar(score: AthleticScore) {
        mutableCalendarScore.value = score
    }

    fun filterByIds(it: List<IdName>) {
        // Keeps the events whose id matches any given IdName id. If filters is unset or the id
        // list is empty, the result is an empty list. For example, ids [3] over events 1 to 5
        // leave only event 3.
        mutableFilteredList.value = filters.value?.filter { event ->
            it.any { it.id == event.id }
        } ?: emptyList()
    }
}
