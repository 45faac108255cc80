/*
 * Exposes home-screen state as LiveData: the selected school, plus the school menu, feed,
 * assignments and loading flag, each kept in a private mutable holder and exposed read-only.
 * Posting to feedRequest starts a fresh collection of the repository's feed.
 */
package app.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.classes.model.ClassItemModel
import app.dashboard.model.AssignmentsModel
import app.home.repository.HomeFeedRepository
import app.organization.repository.OrganizationRepository
import app.providers.Menu
import app.ui.EventViewModel
import kotlinx.coroutines.flow.filter
import school.app.repository.SchoolAppRepository

class HomeViewModel(
    var homeFeedRepository: HomeFeedRepository,
    private val organizationRepository: OrganizationRepository,
    private val schoolAppRepository: SchoolAppRepository
) : EventViewModel() {
    
    /**
     * Only schools with a positive id pass the filter, and the flow is collected only while the
     * LiveData is observed.
     */
    val organizationState = organizationRepository
        .selectedSchool
        .filter { it.id > 0 }
        .asLiveData()
    
    private val mutableSchool = MutableLiveData<Menu>()
    val school = mutableSchool as LiveData<Menu>
    
    private val mutableFeedItems = MutableLiveData<List<ClassItemModel>>()
    val feedItems = mutableFeedItems as LiveData<List<ClassItemModel>>
    
    private val mutableAssignments = MutableLiveData<List<AssignmentsModel>>()
    val assignments = mutableAssignments as LiveData<List<AssignmentsModel>>
    
    /**
     * The switchMap lambda reads homeFeedRepository each time a request fires, so a reassigned
     * repository is used from the next request on.
     */
    val feedRequest = MutableLiveData<Unit>()
    
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>
    
    // Each feed request reloads the feed from the repository
    val feedResult = feedRequest.switchMap { homeFeedRepository.feed.asLiveData() }
    
}
