/*
 * Backs the news screen. It exposes the active organization and its settings as LiveData, a paged
 * list of news built from NewsDataSourceFactory, and the state of the current data source.
 * selectNewsFilter matches an id against newsFiltersLive, stores the result's id on the factory
 * and invalidates it, so the list reloads with the new filter. Paging jobs are cleared when the
 * model is cleared.
 */
package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.datasource.NewsDataSourceFactory
import app.datasource.NewsDataSourceState
import mapper.NewsMapper
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import app.ui.EventViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class NewsViewModel(
    organizationRepository: OrganizationRepository,
    val newsDataSourceFactory: NewsDataSourceFactory,
    val mapper: NewsMapper
) : EventViewModel() {

    private val activeOrganizationState =
        organizationRepository.selectedSchool
    val activeOrganization = ActiveOrganizationFlow(
        activeOrganizationState
    ).asLiveData()

    private val organizationSettingsState =
        organizationRepository.selectedFeature.filterNotNull()
    val organizationSettings =
        OrganizationSettingsFlow(
            organizationSettingsState
        ).asLiveData()


    /**
     * Holds the filter chosen from newsFiltersLive, or null when no id matches.
     */
    var selectedNewsFilter = MutableLiveData<Event>()
    val selectedNewsFilterLive: LiveData<Event> = selectedNewsFilter

    /**
     * Must be filled before selectNewsFilter is called; while it is null, every selection resolves
     * to null.
     */
    var newsFiltersLive = MutableLiveData<List<Event>>()

    /**
     * Pages hold 20 items, loading starts 20 items before the end, and the first load asks for 60.
     * With placeholders off, the list holds only loaded items; Int.MAX_VALUE means pages are never
     * dropped.
     */
    private val config = PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20 * 3).setMaxSize(Int.MAX_VALUE).build()

    /**
     * When the current data source is invalidated, this LiveData asks the factory for a new one
     * and posts a fresh PagedList.
     */
    private val pagedListLive = LivePagedListBuilder(newsDataSourceFactory, config).build()

    /**
     * switchMap follows each new data source the factory posts, so observers never keep the state
     * of a replaced source.
     */
    private val resourceStateLive =
        Transformations.switchMap(
            newsDataSourceFactory.getDataSourceLiveData(),
            ResourceStateSelector<NewsDataSourceState, LiveData<app.network.resource.Resource<Any>>>()
        )

    private val refreshStateLive =
        Transformations.switchMap(
            newsDataSourceFactory.getDataSourceLiveData(),
            RefreshStateSelector<NewsDataSourceState, LiveData<app.network.resource.Resource<Any>>>()
        )

    val pagingHelper = Listing(
        pagedListLive,
        resourceStateLive,
        refreshStateLive,
        refresh = { newsDataSourceFactory.invalidate() },
        retry = { newsDataSourceFactory.retry() },
        clearCoroutineJobs = { newsDataSourceFactory.clearCoroutineJobs() }
    )

    val pagedList = pagingHelper.pagedList

    val networkState = pagingHelper.refreshState
    /**
     * Stops the factory's coroutine jobs when the view model is destroyed, so loads do not outlive
     * the screen.
     */
    override fun onCleared() {
        pagingHelper.clearCoroutineJobs()
    }
    class ResourceStateSelector<I, O> : androidx.arch.core.util.Function<I, O> {
        /**
         * Any input that is not a NewsDataSourceState throws ClassCastException; the cast to O is
         * unchecked.
         */
        override fun apply(input: I): O = (input as NewsDataSourceState).resourceState as O
    }
    /**
     * Same as ResourceStateSelector, but returns refreshState.
     */
    class RefreshStateSelector<I, O> : androidx.arch.core.util.Function<I, O> {
        override fun apply(input: I): O = (input as NewsDataSourceState).refreshState as O
    }

    /**
     * Posts null when the id is null, no list is loaded yet, or no filter has that id.
     */
    fun selectNewsFilter(id: Long?){
        // With filters of ids 3 and 7, id 7 selects the second one. setValue is used, so this must
        // be called on the main thread.
        selectedNewsFilter.value = newsFiltersLive.value?.find { id == it.id }
        // The list shows the articles of the filter chosen, or all of them.
        newsDataSourceFactory.filterId = selectedNewsFilter.value?.id
        // filterId is set before invalidate, so any source created on invalidation can read the
        // new value.
        newsDataSourceFactory.invalidate()
    }

    // Passes on only organizations with a positive id.
    class ActiveOrganizationFlow(
        private val upstream: Flow<OrganizationInfo>
    ) : Flow<OrganizationInfo> {

        override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
            upstream.collect(ActiveOrganizationCollector(collector))
        }
        class ActiveOrganizationCollector(
            private val collector: FlowCollector<OrganizationInfo>
        ) : FlowCollector<OrganizationInfo> {

            override suspend fun emit(value: OrganizationInfo) {
                // A skipped value does not end collection; later organizations still pass.
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only settings with a positive id.
    class OrganizationSettingsFlow(
        private val upstream: Flow<NotificationEvent>
    ) : Flow<NotificationEvent> {

        override suspend fun collect(collector: FlowCollector<NotificationEvent>) {
            upstream.collect(OrganizationSettingsCollector(collector))
        }
        class OrganizationSettingsCollector(
            private val collector: FlowCollector<NotificationEvent>
        ) : FlowCollector<NotificationEvent> {

            override suspend fun emit(value: NotificationEvent) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }
}
