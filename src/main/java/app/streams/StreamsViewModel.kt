/*
 * Builds a paged list of stream posts from StreamsDataSourceFactory and wraps it in a Listing.
 * Refresh and retry both act on the factory and reset the "stream" badge for the selected class.
 * Load state comes from whichever data source the factory currently exposes. The view model also
 * exposes the user info, the selected class (with empty titles dropped), the filter state and the
 * class list. Any non-empty class list that arrives triggers a refresh.
 */
package app.streams

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.AuthRepository
import app.badge.Badge
import app.badges.BadgesNotifier
import app.classes.data.ClassesRepository
import app.classroom.dto.StreamFilter
import app.injection.BadgesObserver
import app.pagination.Listing
import app.ui.EventViewModel
import model.ContentHeaderModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import stream.PostTypeMapper
import stream.StreamUI
import app.network.resource.Resource
import rooms.streams.StreamsDataSource
import rooms.streams.StreamsDataSourceFactory

class StreamsViewModel (
    val streamsDataSourceFactory: StreamsDataSourceFactory,
    authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val mapper: PostTypeMapper,
    val badgesNotifier: BadgesNotifier
) : EventViewModel() {

    val listing: Listing<StreamUI>
    val pagedList: LiveData<PagedList<StreamUI>>
    val refreshState: LiveData<Resource<Any>>
    val badges: LiveData<Badge>

    init {
        // Pages load 20 items at a time, with a first load of 60 and no placeholders. A max size
        // of Int.MAX_VALUE means loaded pages are never dropped.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(60)
            .setMaxSize(Int.MAX_VALUE)
            .build()

        val pagedListSource = LivePagedListBuilder(
            streamsDataSourceFactory,
            config,
        ).build()

        // switchMap re-subscribes whenever the factory publishes a different data source, so the
        // state always follows the latest source.
        val stateLiveData =
            Transformations.switchMap(streamsDataSourceFactory.getDataSourceLiveData(), StreamsStateMapper())

        val initialStateLiveData =
            Transformations.switchMap(streamsDataSourceFactory.getDataSourceLiveData(), StreamsInitialStateMapper())

        // The three lambdas refresh, retry and clear jobs, in that order. Refresh and retry also
        // reset the stream badge.
        listing = Listing(pagedListSource, stateLiveData, initialStateLiveData,
            {
                streamsDataSourceFactory.invalidate()
                refreshBadges()
            },
            {
                streamsDataSourceFactory.retry()
                refreshBadges()
            },
            {
                streamsDataSourceFactory.clearCoroutineJobs()
            },
        )

        pagedList = listing.pagedList
        refreshState = listing.refreshState

        // The badge is reset once at construction. After that, BadgesObserver handles the
        // selected-badge updates for this view model.
        badges = MediatorLiveData<Badge>().apply {
            refreshBadges()
            addSource(
                badgesNotifier.selectedBadgeFlow.asLiveData(),
                BadgesObserver(this@StreamsViewModel)
            )
        }
    }

    val userInfo = authRepository.userInfoStateFlow.asLiveData()

    /**
     * The observable filter index starts at 0 and is separate from selectedFilter.
     */
    val mutableFilter = MutableLiveData<Int>(0)
    val filterState: LiveData<Int> = mutableFilter

    /**
     * Starts at the index the mapper gives for StreamFilter.All.
     */
    var selectedFilter: Int =
        mapper.toFilterIndex(StreamFilter.All)

    val selectedClass = NonEmptyClassesFlow(classesRepository.selectedClassFlow)
        .asLiveData()

    /**
     * The flow is collected only while the LiveData has active observers. Each non-empty emission
     * refreshes the stream, and an empty list is ignored.
     */
    val classesList = classesRepository.classesFlow.onEach { classes ->
        if (classes.isNotEmpty()) {
            invalidateStreams()
        }
    }.asLiveData()

    fun invalidateStreams() {
        listing.refresh()
    }

    fun refreshBadges() {
        // Reads the selected class id at call time, so the reset applies to whichever class is
        // selected now.
        badgesNotifier.resetBadge(
            classesRepository.selectedClassFlow.value.classId,
            "stream",
            viewModelScope
        )
    }

    /**
     * Exposes the data source's stateLiveData so the switchMap above can follow it.
     */
    class StreamsStateMapper : Function<StreamsDataSource, LiveData<Resource<Any>>> {
        override fun apply(input: StreamsDataSource): LiveData<Resource<Any>> =
            input.stateLiveData
    }

    /**
     * Does the same for the source's initialStateLiveData.
     */
    class StreamsInitialStateMapper : Function<StreamsDataSource, LiveData<Resource<Any>>> {
        override fun apply(input: StreamsDataSource): LiveData<Resource<Any>> =
            input.initialStateLiveData
    }

    // Passes on only the classes whose title is not empty.
    class NonEmptyClassesFlow(private val upstream: Flow<ContentHeaderModel>) : Flow<ContentHeaderModel> {
        override suspend fun collect(collector: FlowCollector<ContentHeaderModel>) {
            upstream.collect(NonEmptyClassesCollector(collector))
        }

        class NonEmptyClassesCollector(private val downstream: FlowCollector<ContentHeaderModel>) : FlowCollector<ContentHeaderModel> {
            override suspend fun emit(value: ContentHeaderModel) {
                // A model with an empty title is dropped rather than replaced, so observers keep
                // the last class that had a title.
                if (value.className.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }
}
