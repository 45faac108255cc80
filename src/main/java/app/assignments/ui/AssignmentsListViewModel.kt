/*
 * Holds the state of the assignments screen. A paged list of AssignmentUI comes from the data
 * source factory, with load and initial-load state that switch to each new data source. These are
 * wrapped in a Listing whose refresh and retry also reset the classwork badge of the selected
 * class. The class also exposes a filter code, the selected badge through a mediator, and the
 * selected class once it has a name.
 */
package app.assignments.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.EventViewModel
import app.assignments.AssignmentsListFactory
import app.assignments.model.SubmissionStatus
import app.assignment.model.AssignmentUI
import app.auth.AuthRepository
import app.badge.Badge
import app.badges.BadgesNotifier
import app.classes.data.ClassesRepository
import app.injection.BadgeObserver
import app.pagination.Listing
import kotlinx.coroutines.flow.filter

class AssignmentsListViewModel(
    authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val assignmentsDataSourceFactory: AssignmentsListFactory,
    val mapper: AssignmentStatusMapper,
    val badgesNotifier: BadgesNotifier,
) : EventViewModel() {

    /**
     * Loads pages of 20 with a first-load hint of 60 and fetches more when 20 items remain. There
     * are no placeholders, and the Int.MAX_VALUE cap means loaded pages are kept.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(60)
        .setEnablePlaceholders(false)
        .setPrefetchDistance(20)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    private val pagedListLiveData = LivePagedListBuilder<String, AssignmentUI>(
        assignmentsDataSourceFactory, config
    )
        .build()

    /**
     * switchMap follows the latest data source, so after invalidate the state comes from the new
     * source, not the discarded one.
     */
    private val networkStateLiveData = Transformations.switchMap(
        assignmentsDataSourceFactory.getDataSourceLiveData()
    ) {
        it.stateLiveData
    }
    private val refreshStateLiveData = Transformations.switchMap(
        assignmentsDataSourceFactory.getDataSourceLiveData()
    ) {
        it.initialStateLiveData
    }

    val pagingState = Listing(
        pagedList = pagedListLiveData,
        resourceState = networkStateLiveData,
        refreshState = refreshStateLiveData,
        refresh = {
            assignmentsDataSourceFactory.invalidate()
            refreshBadges()
        },
        retry = {
            assignmentsDataSourceFactory.retry()
            refreshBadges()
        }, clearCoroutineJobs = {
            assignmentsDataSourceFactory.clearCoroutineJobs()
        })

    val pagedList = pagingState.pagedList
    val networkState = pagingState.resourceState
    val refreshState = pagingState.refreshState

    val authUser = authRepository.userInfoStateFlow

    /**
     * Starts at code 0, NeedsAction; the setter only stores the value.
     */
    var filterStatus = mapper.statusCode(SubmissionStatus.NeedsAction)
        set(value) {
            field = value
        }

    private val filterLiveData = MediatorLiveData<Badge>()
    val filterStatusLiveData: LiveData<Badge> = filterLiveData

    /**
     * Emissions whose className is empty are dropped, so observers only see a class that has a
     * name.
     */
    val classesState = classesRepository.selectedClassFlow.filter { it.className.isNotEmpty() }.asLiveData()

    init {
        refreshBadges()

        // Selected-badge updates reach filterLiveData through a BadgeObserver that holds this view
        // model.
        filterLiveData.addSource(badgesNotifier.selectedBadgeFlow.asLiveData(), BadgeObserver(this))
    }

    fun refreshBadges() {
        // The class id is read when the call is made, and the work runs in viewModelScope, so it
        // is cancelled when the view model is cleared.
        badgesNotifier.resetBadge(classesRepository.selectedClassFlow.value.classId, "classwork", viewModelScope)
    }
}
