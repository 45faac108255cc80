/*
 * Builds paging sources on demand, remembers the newest one and publishes it through LiveData so
 * callers can observe it. The invalidate, retry and clearCoroutineJobs calls act on that
 * remembered source through its RetryingSource members. Until create() has run they find no source
 * and do nothing.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/** What a factory drives in its sources: the retry of the failed load, and the job of the loads. */
interface RetryingSource {
    var retry: (() -> Any)?
    val job: kotlinx.coroutines.Job
}

/**
 * Sources of type 0 page by number, those of type 1 by the server's token; a subclass makes one
 * kind or the other.
 */
abstract class ListDataSourceFactory<Key : Any, ListItem : Any, CurrentDataSource>(private val sourceType: Int = 0) :
    DataSource.Factory<Key, ListItem>() where CurrentDataSource : DataSource<Key, ListItem>, CurrentDataSource : RetryingSource {

    /**
     * The two creators default to each other, so a subclass must override the one its sourceType
     * reaches, or create() recurses without end.
     */
    open fun createDataSource(): CurrentDataSource = createSecondaryDataSource()
    open fun createSecondaryDataSource(): CurrentDataSource = createDataSource()
    private var dataSource: CurrentDataSource? = null
    private val mutableDataSource = MutableLiveData<CurrentDataSource>()
    private val dataSourceLiveData: LiveData<CurrentDataSource> = mutableDataSource

    override fun create(): DataSource<Key, ListItem> {
        return when (sourceType) {
            0 -> {
                dataSource = createDataSource()
                mutableDataSource.postValue(dataSource)
                dataSource as DataSource<Key, ListItem>
            }
            else -> {
                dataSource = createSecondaryDataSource()
                mutableDataSource.postValue(dataSource)
                dataSource as DataSource<Key, ListItem>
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
                // The retry is taken and cleared before it runs, so a load that fails again can
                // store a fresh retry without having it wiped afterwards.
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

    fun clearCoroutineJobs() {
        when (sourceType) {
            0 -> {
                // Cancelling the job ends the source's coroutine scope, stopping any load still
                // collecting.
                dataSource?.job?.cancel()
            }
            else -> {
                dataSource?.job?.cancel()
            }
        }
    }
}
