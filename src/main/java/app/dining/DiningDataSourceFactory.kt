package app.dining

import app.providers.Menu
import app.pagination.ListDataSourceFactory
import feed.data.MenusRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Factory for creating [DiningPaginationDataSource] instances, which contain menu data for paging.
 */
class DiningDataSourceFactory(private val repository: MenusRepository) : ListDataSourceFactory<Int, Menu, DiningPaginationDataSource>(0) {

    /**
     * Read only when a data source is created, so a change applies from the next createDataSource
     * call.
     */
    var selectedDiningId: Long? = null

    // Keep track of the most recently created data source
    private val sourceState = MutableStateFlow<DiningPaginationDataSource?>(null)

    // Flow to observe the metadata of the paged menu data
    val disclaimerFlow = sourceState.filterNotNull().flatMapLatest { dataSource ->
        dataSource.disclaimerState
    }

    // Creates a new DiningPaginationDataSource instance
    override fun createDataSource(): DiningPaginationDataSource {
        // Publishing the new source switches disclaimerFlow to it, and flatMapLatest stops
        // following the previous source.
        return DiningPaginationDataSource(repository, selectedDiningId).also { source ->
            sourceState.value = source
        }
    }

}
