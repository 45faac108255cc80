/*
 * Feeds the dining screen the selected school and feature, a paged list of menus with its load
 * states, disclaimer texts and the chosen menu filter. Menu pages come from the data source
 * factory. Choosing a filter stores its id in the factory and then invalidates it, so the next
 * data source loads with that id. Clearing the view model cancels the factory's coroutine jobs.
 */
package app.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.dining.DiningDataSourceFactory
import app.network.resource.Resource
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import events.EventsMapper
import kotlinx.coroutines.flow.filterNotNull
import app.pagination.Listing
import app.providers.Menu
import app.providers.TextPair
import app.ui.EventViewModel
import kotlinx.coroutines.flow.filter

class DiningViewModel(private val diningDataSourceFactory: DiningDataSourceFactory,
                      organizationRepository: OrganizationRepository,
                      private val mapper: EventsMapper) : EventViewModel() {

    /**
     * A school whose id is 0 or below never reaches observers.
     */
    val organizationState: LiveData<OrganizationInfo> =
        organizationRepository.selectedSchool.filter {
            it.id > 0
        }.asLiveData()

    /**
     * Null features and those with an id of 0 or below are dropped.
     */
    val diningSection: LiveData<NotificationEvent> =
        organizationRepository.selectedFeature.filterNotNull().filter {
            it.id > 0
        }.asLiveData()

    private val _selectedItem = MutableLiveData<Menu>()
    val selectedItemLiveData: LiveData<Menu>
        get() = _selectedItem

    private val _selectedMenuFilter = MutableLiveData<Event>()
    val selectedMenuFilterLiveData: LiveData<Event>
        get() = _selectedMenuFilter

    private val _menuFiltersList: MutableLiveData<List<Event>> = MutableLiveData()
    /**
     * The same mutable holder is exposed, so callers can set the list that selectMenuFilter
     * searches.
     */
    val menuFiltersList: MutableLiveData<List<Event>>
        get() = _menuFiltersList

    val pagingState: Listing<Menu>

    init {
        //Initial prefetching of data after loading further
        fun buildPagedListConfig() = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20 * 3)
            .build()

        // Pages hold 20 menus and the first load asks for 60. The next page is fetched once
        // scrolling comes within 20 items of the end. With placeholders off, the list counts only
        // loaded menus.
        val pagedListConfig = buildPagedListConfig()

        val pagedList: LiveData<PagedList<Menu>> =
            LivePagedListBuilder(diningDataSourceFactory, pagedListConfig)
                .build()

        // Each switchMap follows the factory's latest data source, so the status streams move to
        // the new source after every refresh.
        pagingState =
            Listing(
                pagedList,
                Transformations.switchMap(diningDataSourceFactory.getDataSourceLiveData()) { it.resourceState },
                Transformations.switchMap(diningDataSourceFactory.getDataSourceLiveData()) { it.refreshState },
                { diningDataSourceFactory.invalidate() },
                { diningDataSourceFactory.retry() },
                { diningDataSourceFactory.clearCoroutineJobs() })
    }

    val pagedList: LiveData<PagedList<Menu>>
        get() = pagingState.pagedList
    /**
     * This is the state of the initial or refresh load only.
     */
    val networkState: LiveData<Resource<Any>>
        get() = pagingState.refreshState

    val disclaimerTexts: LiveData<TextPair> = diningDataSourceFactory.disclaimerFlow.asLiveData()

    override fun onCleared() {
        pagingState.clearCoroutineJobs()
    }

    fun selectMenuFilter(id: Long?) {
        // With filters whose ids are 3 and 7, id 7 selects that event. Id 9, or a list not yet
        // set, gives null, which clears the filter.
        val current = _menuFiltersList.value?.find { it.id == id }
        _selectedMenuFilter.value = current
        // The menus reload for the menu chosen, or for all of them.
        diningDataSourceFactory.selectedDiningId = current?.id
        // Setting the id first matters, because this refresh invalidates the factory and the next
        // source is built after it.
        pagingState.refresh()
    }

}
