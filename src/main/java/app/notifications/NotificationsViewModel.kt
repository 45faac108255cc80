/*
 * Gives the UI the selected organization, the selected notification event, and a paged list of
 * notifications with its refresh state. The two selections come from repository flows, keep only
 * positive ids and are turned into LiveData. The list comes from a LivePagedListBuilder over the
 * injected factory, and switchMap follows whichever paging source the factory currently holds.
 * List actions go through the Listing, whose lambdas forward to the factory, and onCleared uses it
 * to cancel the factory's coroutine jobs.
 */
package app.notifications

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.network.resource.Resource
import app.notifications.model3.Notification
import app.organization.media.MediaPagingSource
import app.organization.media.MediaPagingSourceFactory
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import app.ui.EventViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class NotificationsViewModel(
    organizationRepository: OrganizationRepository,
    private val notificationsDataSourceFactory: MediaPagingSourceFactory
) : EventViewModel() {
    val organization: LiveData<OrganizationInfo>
    val district: LiveData<NotificationEvent>
    val pager: Listing<Notification>

    val pagedList: LiveData<PagedList<Notification>>
    /**
     * It is assigned pager.refreshState in init, so it reports the StateSelector state, not the
     * ItemsSelector one.
     */
    val networkState: LiveData<Resource<Any>>

    override fun onCleared() {
        pager.clearCoroutineJobs()
    }

    fun refresh() {
        pager.refresh()
    }

    // Passes on only organizations with a positive id.
    private class PositiveOrganizationFlow(private val source: Flow<OrganizationInfo>) :
        Flow<OrganizationInfo> {
        /**
         * Each collector is wrapped, so the id check runs on every emitted value. Values with an
         * id of 0 or less are dropped without ending the flow.
         */
        override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
            source.collect(PositiveOrganizationCollector(collector))
        }

        private class PositiveOrganizationCollector(private val collector: FlowCollector<OrganizationInfo>) :
            FlowCollector<OrganizationInfo> {
            override suspend fun emit(value: OrganizationInfo) {
                if (value.id > 0)
                    collector.emit(value)
            }
        }
    }

    // Passes on only items with a positive id.
    private class PositiveItemFlow(private val source: Flow<NotificationEvent>) :
        Flow<NotificationEvent> {
        override suspend fun collect(collector: FlowCollector<NotificationEvent>) {
            source.collect(PositiveItemCollector(collector))
        }

        private class PositiveItemCollector(private val collector: FlowCollector<NotificationEvent>) :
            FlowCollector<NotificationEvent> {
            override suspend fun emit(value: NotificationEvent) {
                if (value.id > 0)
                    collector.emit(value)
            }
        }
    }

    private class ItemsSelector : Function<MediaPagingSource, LiveData<Resource<Any>>> {
        override fun apply(input: MediaPagingSource): LiveData<Resource<Any>> {
            return input.resourceState
        }
    }

    private class StateSelector : Function<MediaPagingSource, LiveData<Resource<Any>>> {
        override fun apply(input: MediaPagingSource): LiveData<Resource<Any>> {
            return input.refreshState
        }
    }

    init {
        val eventFlow = organizationRepository.selectedSchool

        organization = PositiveOrganizationFlow(eventFlow).asLiveData()

        // Null selections are removed first, because PositiveItemFlow only accepts non-null
        // events.
        val itemFlow = organizationRepository.selectedFeature.filterNotNull()

        district = PositiveItemFlow(itemFlow).asLiveData()

        // Pages hold 20 items, and with placeholders off the list grows only as pages load.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()

        val pagedList = LivePagedListBuilder(notificationsDataSourceFactory, config)
            .build()

        // switchMap subscribes again each time the factory publishes a new paging source, so the
        // state follows the current source rather than one that was discarded.
        val networkState =
            Transformations.switchMap(notificationsDataSourceFactory.getDataSourceLiveData(), ItemsSelector())
        val refreshState =
            Transformations.switchMap(notificationsDataSourceFactory.getDataSourceLiveData(), StateSelector())
        // Refresh, retry and job cleanup are passed as lambdas, so the Listing can start them
        // without holding the factory.
        val refresh = {
            notificationsDataSourceFactory.invalidate()
        }
        val retry = {
            notificationsDataSourceFactory.retry()
        }
        val clearCoroutineJobs = {
            notificationsDataSourceFactory.clearCoroutineJobs()
        }

        pager =
            Listing(pagedList, networkState, refreshState, refresh, retry, clearCoroutineJobs)

        this.pagedList = pager.pagedList
        this.networkState = pager.refreshState
    }
}
