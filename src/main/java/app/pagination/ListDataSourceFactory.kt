package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

abstract class ListDataSourceFactory<ListItem : Any, DomainModelType, CurrentDataSource : BaseListDataSource<ListItem, DomainModelType>>(private val sourceType: Int) : DataSource.Factory<Int, ListItem>() {

    abstract fun createDataSource(): CurrentDataSource
    abstract fun createSecondaryDataSource(): CurrentDataSource
    private var dataSource: CurrentDataSource? = null
    private val mutableDataSource = MutableLiveData<CurrentDataSource>()
    private val dataSourceLiveData: LiveData<CurrentDataSource> = mutableDataSource

    /**
     * Each call makes a fresh source and keeps it as the current one; earlier sources are no
     * longer reachable here.
     */
    override fun create(): DataSource<Int, ListItem> {
        return when (sourceType) {
            0 -> {
                dataSource = createDataSource()
                mutableDataSource.postValue(dataSource)
                // Casting is safe because every current source is a page keyed source with Int
                // keys.
                dataSource as DataSource<Int, ListItem>
            }
            else -> {
                dataSource = createSecondaryDataSource()
                mutableDataSource.postValue(dataSource)
                dataSource as DataSource<Int, ListItem>
            }
        }
    }

    fun getDataSourceLiveData(): LiveData<CurrentDataSource> {
        return when (sourceType) {
            0 -> dataSourceLiveData
            else -> dataSourceLiveData
        }
    }

    fun invalidate() {
        when (sourceType) {
            0 -> {
                dataSource?.invalidate()
            }
            else -> {
                dataSource?.invalidate()
            }
        }
    }

    fun retry() {
        when (sourceType) {
            0 -> {
                // Cleared before invoking so a retry that fails again can set a new retry without
                // being wiped.
                val retry = dataSource?.retry
                dataSource?.retry = null
                retry?.invoke()
            }
            else -> {
                val retry = dataSource?.retry
                dataSource?.retry = null
                retry?.invoke()
            }
        }
    }

    /**
     * Cancels only the current source's job; sources from earlier create calls are not touched.
     */
    fun clearCoroutineJobs() {
        when (sourceType) {
            0 -> {
                dataSource?.job?.cancel()
            }
            else -> {
                dataSource?.job?.cancel()
            }
        }
    }
}
