/*
 * Drives a paged staff list that is filtered by a chosen department and a search text, and also
 * exposes the selected organization and feature. The paged list is built from the data source
 * factory with a fixed config. Its load states come from whichever data source the factory
 * currently publishes. Picking a department stores the matching entry from staffList, hands its id
 * to the factory and invalidates the factory. Search passes the current department id along with
 * the query. staffList must be filled before selectDepartment can find a match.
 */
package staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import events.EventsMapper
import app.network.resource.Resource
import app.organization.repository.OrganizationRepository
import app.pagination.Listing
import app.staff.StaffDataSourceFactory
import app.ui.EventViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class StaffViewModel(
    organizationRepository: OrganizationRepository,
    private val dataSourceFactory: StaffDataSourceFactory,
    private val mapper: EventsMapper
) :
    EventViewModel() {

    /**
     * Holds the staffList entry matched by selectDepartment, or null when nothing matched.
     */
    val selectedDepartment = MutableLiveData<model.IdName?>()
    val staffList = MutableLiveData<List<model.IdName>?>()

    // The initial load size hint is a multiple of the page size
    private val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setPrefetchDistance(20)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20 * 3)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    /**
     * Pages hold 20 items, and the first load asks for 60. The next page is requested once the
     * list is within 20 items of its end. Placeholders are off, so the list grows as pages arrive,
     * and with no size cap loaded pages are never dropped.
     */
    private val pagedListSource: LiveData<PagedList<StaffMemberUI>> =
        LivePagedListBuilder(dataSourceFactory, config)
            .build()

    /**
     * switchMap follows the factory's data source LiveData. When a new source replaces an
     * invalidated one, resourceState and refreshState switch over to the new source's states.
     */
    private val listing: Listing<StaffMemberUI> = Listing(
        pagedList = pagedListSource,
        resourceState = Transformations.switchMap(dataSourceFactory.getDataSourceLiveData()) { it.resourceState },
        refreshState = Transformations.switchMap(dataSourceFactory.getDataSourceLiveData()) { it.refreshState },
        refresh = { dataSourceFactory.invalidate() },
        retry = { dataSourceFactory.retry() },
        clearCoroutineJobs = { dataSourceFactory.clearCoroutineJobs() }
    )

    val pagedList: LiveData<PagedList<StaffMemberUI>> = listing.pagedList
    /**
     * Only refreshState is exposed; resourceState stays inside listing.
     */
    val networkState: LiveData<Resource<Any>> = listing.refreshState

    /**
     * Stops the factory's coroutine jobs when the ViewModel is destroyed.
     */
    public override fun onCleared() {
        listing.clearCoroutineJobs()
    }

    /**
     * Copies the current staffList into an array; a null or unset list gives an empty array.
     */
    val departmentArray: Array<model.IdName>
        get() {
            val arr = staffList.value?.toTypedArray() ?: emptyArray()
            return arr
        }

    fun selectDepartment(staff: model.IdName?) {
        val arr = departmentArray
        // A null staff, or one whose id is not in staffList, selects null, which clears the
        // department.
        val chosenDepartment = arr.find { staff != null && it.id == staff.id }
        selectedDepartment.value = chosenDepartment
        val chosenDepartmentId = selectedDepartment.value?.id
        // For example, choosing id 3 while filterId is already 3 leaves filterId unchanged, but
        // invalidate still runs below, so the list reloads either way.
        if (chosenDepartmentId != dataSourceFactory.filterId) {
            dataSourceFactory.filterId = chosenDepartmentId
        }
        dataSourceFactory.invalidate()
    }

    /** The members whose names hold the text, in the department chosen; all of them for no text. */
    fun search(query: String?) {
        // The department id is read at call time, so with no selection null is passed.
        dataSourceFactory.setFilter(selectedDepartment.value?.id, query)
    }

    // Only emits entries with a positive id
    val organization = flow {
        // Each newly selected school is checked in turn; asLiveData collects only while the
        // LiveData has active observers.
        organizationRepository.selectedSchool.collect {
            if (it.id > 0) {
                emit(it)
            }
        }
    }.asLiveData()

    val organizationStatus = flow {
        organizationRepository.selectedFeature.collect {
            // A null feature, or one with an id of 0 or below, is skipped, so observers keep the
            // last emitted value.
            if (it != null && it.id > 0) {
                emit(it)
            }
        }
    }.asLiveData()
}
