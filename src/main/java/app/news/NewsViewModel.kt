package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.h0_2
import app.datasource.NewsDataSourceFactory
import app.datasource.NewsDataSourceState
import app.mapper.NewsMapper
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationState
import app.pagination.Listing
import app.ui.EventViewModel
import k.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import y0.h_2
import y0.l_2

class NewsViewModel(
    organizationRepository: OrganizationState,
    val newsDataSourceFactory: NewsDataSourceFactory,
    val mapper: NewsMapper
) : EventViewModel() {

    /**
     * activeOrganization and organizationSettings only pass on values with an id above zero.
     */
    private val activeOrganizationState =
        organizationRepository.selectedSchool.asStateFlow()
    val activeOrganization = ActiveOrganizationFlow(
        activeOrganizationState
    ).asLiveData()

    private val organizationSettingsState =
        organizationRepository.selectedFeature.asStateFlow()
    val organizationSettings =
        OrganizationSettingsFlow(
            organizationSettingsState
        ).asLiveData()


    /**
     * Holds the article chosen from articleListLive, or null when no id matches.
     */
    var selectedArticle = h0_2<Event>()
    val selectedArticleLive: LiveData<Event> = selectedArticle

    var articleListLive = h0_2<List<Event>>()

    /**
     * Pages of 20 with 20 prefetched; 20 * 3 = 60 items are loaded first, and Int.MAX_VALUE is
     * passed as the limit on held items.
     */
    private val config = l_2.e_2(20, 20, false, 20 * 3, Int.MAX_VALUE)

    private val executor = a_2.d
    private val notifyExecutor = a_2.c

    /**
     * Loading and delivery use two executors taken from a_2; their threads are not stated here.
     */
    private val pagedListLive =
        h_2(
            executor,
            null,
            newsDataSourceFactory,
            config,
            notifyExecutor,
            executor,
            null
        ).b

    /**
     * Both live states follow the current source, so after a refresh they report the new source
     * rather than the old one.
     */
    private val resourceStateLive =
        Transformations.c(
            newsDataSourceFactory.sourceLiveData(),
            PagedListMapper()
        )

    private val refreshStateLive =
        Transformations.c(
            newsDataSourceFactory.sourceLiveData(),
            CoverMapper()
        )

    /**
     * Refresh, retry and job cleanup all go through the factory, which owns the sources.
     */
    val pagingHelper = Listing(
        pagedListLive,
        resourceStateLive,
        refreshStateLive,
        refresh = { newsDataSourceFactory.refresh() },
        retry = { newsDataSourceFactory.retry() },
        clearCoroutineJobs = { newsDataSourceFactory.clearCoroutineJobs() }
    )

    val pagedList = pagingHelper.pagedList

    val networkState = pagingHelper.refreshState
    /**
     * Stops the sources' coroutine jobs when the view model is cleared.
     */
    override fun onCleared() {
        pagingHelper.clearCoroutineJobs()
    }
    /**
     * The unchecked cast holds only while the source emits NewsDataSourceState and the caller
     * expects the type of resourceState.
     */
    class PagedListMapper<I, O> : m.a_2<I, O> {
        override fun a(input: I): O = (input as NewsDataSourceState).resourceState as O
    }
    /**
     * Same as PagedListMapper, but returns refreshState.
     */
    class CoverMapper<I, O> : m.a_2<I, O> {
        override fun a(input: I): O = (input as NewsDataSourceState).refreshState as O
    }

    /**
     * Posts null when the id is null, no list is loaded yet, or no article has that id.
     */
    fun selectArticle(id: Long?){
        selectedArticle.l(articleListLive.value?.find { id == it.id })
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
                // Values with an id of zero or below are dropped.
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
                // Values with an id of zero or below are dropped.
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }
}
