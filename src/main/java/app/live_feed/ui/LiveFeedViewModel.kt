/*
 * Exposes the live feed as a paged list plus load states, along with the selected organization and
 * an optional event filter. LivePagedListBuilder pulls pages from dataSourceFactory, and the state
 * LiveData follow whichever data source the factory currently holds. Selecting a filter stores its
 * id on the factory and invalidates it, so the feed reloads; onCleared clears the factory's
 * coroutine jobs.
 */
package app.live_feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import events.EventsMapper
import app.live_feed.model.LiveFeedItem
import app.network.resource.Resource
import app.organization.model.Event
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import app.ui.EventViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

class LiveFeedViewModel(
    val dataSourceFactory: LiveFeedDataSourceFactory,
    organizationRepository: OrganizationRepository,
    private val mapper: EventsMapper
) : EventViewModel() {

    /**
     * Only organizations with a positive id are emitted; the details stream also drops nulls.
     */
    val organizationLiveData: LiveData<OrganizationInfo> = organizationRepository
        .selectedSchool
        .filter { it.id > 0L }
        .asLiveData()

    val organizationDetailsLiveData = organizationRepository
        .selectedFeature
        .filterNotNull()
        .filter { it.id > 0L }
        .asLiveData()

    private var selectedItem = MutableLiveData<Event?>()
    val selectedItemLiveData: LiveData<Event?> = selectedItem
    var liveFeedFiltersLiveData = MutableLiveData<List<Event>?>()

    val feedState: Listing<LiveFeedItem>

    val pagedList: LiveData<PagedList<LiveFeedItem>>

    val networkState: LiveData<Resource<Any>>

    init {
        // Pages of 20, a first load of 60, no placeholders and no cap on loaded items.
        val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint((20 * 3))
            .setMaxSize(Int.MAX_VALUE)
            .build()

        val liveFeedPagedList = LivePagedListBuilder(dataSourceFactory, config)
            .build()

        /**取得情况*/
        val resourceState = dataSourceFactory.getDataSourceLiveData().switchMap { it.resourceState }

        // switchMap moves to each new data source after an invalidate, so both states track the
        // active source.
        val refreshState = dataSourceFactory.getDataSourceLiveData().switchMap { it.refreshState }

        feedState = Listing(
            pagedList = liveFeedPagedList,
            resourceState = resourceState,
            refreshState = refreshState,
            refresh = {
                dataSourceFactory.invalidate()
            },
            retry = {
                dataSourceFactory.retry()
            },
            clearCoroutineJobs = {
                dataSourceFactory.clearCoroutineJobs()
            }
        )

        pagedList = feedState.pagedList

        // networkState is the refresh state, not the per-page resourceState.
        networkState = feedState.refreshState
    }

    // 在已加载的条目中按 id 查找并选中，找不到时置空
    fun selectLiveFeedFilter(id: Long?) {
        selectedItem.value = liveFeedFiltersLiveData.value?.firstOrNull { id == it.id }
        // The feed shows the posts of the filter chosen, or all of them.
        dataSourceFactory.filterId = selectedItem.value?.id
        // filterId is set before invalidate so the reload uses it; e.g. with filters of ids 5 and
        // 7, id 7 selects that event and filters by 7, while id 9 or null clears both.
        dataSourceFactory.invalidate()
    }

    override fun onCleared() {
        feedState.clearCoroutineJobs()
    }
}
