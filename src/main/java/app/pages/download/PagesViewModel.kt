/*
 * Holds the pages screen's state. The selected school and the selected feature come from the
 * organization repository and are exposed as LiveData. The page list, the loading flag and the
 * selected page are written from outside through their mutable backers. The two nested Flow
 * classes wrap an upstream flow and pass the downstream collector through a filter collector, so
 * values are checked one by one with no buffering. pagesRepository is public because the fragment
 * observer builds its own pages flow from it.
 */
package app.pages.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.EventViewModel
import app.organization.repository.OrganizationRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import page.Page
import pages.PagesRepository

class PagesViewModel(val pagesRepository: PagesRepository, organizationRepository: OrganizationRepository) : EventViewModel() {

    /**
     * asLiveData collects the upstream only while the LiveData has an active observer.
     */
    val organizationState = OrganizationFlowCollector(organizationRepository.selectedSchool).asLiveData()
    /**
     * filterNotNull removes nulls before the id check, so the filter collector only ever receives
     * events.
     */
    val selectedOrganization = SelectedOrganizationFlowCollector(organizationRepository.selectedFeature.filterNotNull()).asLiveData()

    val pagesData = MutableLiveData<List<Page>>()
    /**
     * The same object as pagesData under a read-only type; all writes go through pagesData.
     */
    val pages = pagesData as LiveData<List<Page>>

    /**
     * Starts false; the fragment observer sets it true when a fetch fails or returns no pages.
     */
    val loading = MutableLiveData(false)
    val isLoading = loading as LiveData<Boolean>

    val selectedPageData = MutableLiveData<Page>()
    val selectedPageLiveData = selectedPageData as LiveData<Page>

    // Passes on only organizations with a positive id.
    class OrganizationFlowCollector(private val upstream: Flow<OrganizationInfo>) : Flow<OrganizationInfo> {
        override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
            upstream.collect(
                OrganizationFilterCollector(
                    collector
                )
            )
        }
        class OrganizationFilterCollector(private val downstream: FlowCollector<OrganizationInfo>) : FlowCollector<OrganizationInfo> {
            override suspend fun emit(value: OrganizationInfo) {
                // For upstream ids 0, 5 and -1, only the organization with id 5 is emitted.
                if (value.id > 0) downstream.emit(value)
            }
        }
    }

    // Passes on only events with a positive id.
    class SelectedOrganizationFlowCollector(private val upstream: Flow<NotificationEvent>) : Flow<NotificationEvent> {
        override suspend fun collect(collector: FlowCollector<NotificationEvent>) {
            upstream.collect(
                SelectedOrganizationFilterCollector(
                    collector
                )
            )
        }
        class SelectedOrganizationFilterCollector(private val downstream: FlowCollector<NotificationEvent>) : FlowCollector<NotificationEvent> {
            override suspend fun emit(value: NotificationEvent) {
                if (value.id > 0) downstream.emit(value)
            }
        }
    }
}
