/*
 * Feeds a school's paged feed from FeedPagingSourceFactory and exposes the refresh state of its
 * current source. selectFilter stores the choice, hands its id to the factory and invalidates the
 * factory, so the paged list reloads through a fresh source. feedResource then follows that new
 * source's refresh state.
 */
package app.feed.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.assignments.paging.FeedPagingSourceFactory
import app.feed.model.FeedItem
import app.network.resource.Resource
import app.ui.EventViewModel
import events.EventsMapper
import kotlinx.coroutines.flow.filter
import model.IdName
import school.app.repository.SchoolAppRepository
import app.organization.repository.OrganizationRepository

/**
 * The school's combined feed: its sections' articles and posts by pages, of all its filters or of
 * the one chosen.
 */
class CombinedFeedViewModel(
    organizationRepository: OrganizationRepository,
    val feedPagingSourceFactory: FeedPagingSourceFactory,
    val schoolAppRepository: SchoolAppRepository,
    val eventsMapper: EventsMapper
) : EventViewModel() {

    /**
     * Schools with an id of 0 or less never reach observers.
     */
    val organization = organizationRepository.selectedSchool.filter { it.id > 0 }.asLiveData()

    val filters = MutableLiveData<List<IdName>>()
    val selectedFilter = MutableLiveData<IdName?>()

    /** Whether a load has ended, well or not. */
    class FeedState(@JvmField val contentLoaded: MutableLiveData<Boolean> = MutableLiveData(false))

    @JvmField
    val feedState = FeedState()

    /**
     * Pages of 20 items, a first load of 60, and no placeholders for items not loaded yet.
     */
    val pagedList: LiveData<PagedList<FeedItem>> = LivePagedListBuilder(
        feedPagingSourceFactory,
        PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).setInitialLoadSizeHint(20 * 3).build()
    ).build()

    /**
     * switchMap drops the old source's refresh state whenever the factory emits a new source, for
     * example after an invalidate.
     */
    val feedResource: LiveData<Resource<Any>> =
        Transformations.switchMap(feedPagingSourceFactory.getDataSourceLiveData()) { it.refreshState }

    fun selectFilter(idName: IdName) {
        // An id of 0 or less clears the choice to null, so the factory gets a null filter id. The
        // factory must get the id before invalidate, because the new source is built from it.
        selectedFilter.value = idName.takeIf { it.id > 0 }
        feedPagingSourceFactory.filterId = selectedFilter.value?.id
        feedPagingSourceFactory.invalidate()
    }

    override fun onCleared() {
        feedPagingSourceFactory.clearCoroutineJobs()
    }
}
