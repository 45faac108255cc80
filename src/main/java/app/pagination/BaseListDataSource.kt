/*
 * Fetches numbered pages, starting at 1, through a subclass's loadPage flow and hands them to the
 * paging library, mirroring each emitted Resource into LiveData states the UI can observe. Both
 * loadInitial and loadAfter launch on the scope tied to job, so invalidating the source or
 * cancelling job from the factory stops pending collections. A failed load stores a retry closure
 * that re-runs the same call with its original params and callback, for the factory to invoke.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.network.resource.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class BaseListDataSource<ListItem : Any, DomainModelType> : PageKeyedDataSource<Int, ListItem>(), RetryingSource {

    override val job = Job()
    internal val scope = CoroutineScope(Dispatchers.IO + job)

    private val mutableResourceState = MutableLiveData<Resource<Any>>()
    private val mutableRefreshState = MutableLiveData<Resource<Any>>()

    val resourceState: LiveData<Resource<Any>> = mutableResourceState
    val refreshState: LiveData<Resource<Any>> = mutableRefreshState

    override var retry: (() -> Any)? = null

    override fun invalidate() {
        super.invalidate()
        scope.cancel()
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {
        scope.launch(Dispatchers.IO) {
            loadPage(params.key, params.requestedLoadSize).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        retry = null
                        val items = toItems(result.data)
                        // With a page count of 3, a page loaded with key 3 gives 4 > 3 and so no
                        // next key, which ends the list; key 2 gives next key 3.
                        val nextKey = when (params.key + 1 > getPageCount(result.data)) {
                            true -> null
                            else -> params.key + 1
                        }
                        callback.onResult(items, nextKey)
                        // States are posted rather than set because collection runs off the main
                        // thread.
                        mutableResourceState.postValue(Resource.Success(Any()))
                    }
                    is Resource.Failure -> {
                        retry = { loadAfter(params, callback) }
                        mutableResourceState.postValue(Resource.Failure(Any(),
                                result.message.orEmpty(), result.code))
                    }
                    else -> mutableResourceState.postValue(Resource.Loading(Any()))
                }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ListItem>) {
        scope.launch(Dispatchers.IO) {
            // The requested initial size is divided by three, matching the paging library's
            // default initial hint of three pages, so page 1 uses the regular page size.
            loadPage(1, params.requestedLoadSize / 3).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        val items = toItems(result.data)
                        // An empty first page is handed on too, so the list shows it empty.
                        callback.onResult(items, 0,
                                getTotalCount(result.data),
                                null,
                                when (getTotalCount(result.data) > params.requestedLoadSize / 3) {
                                    true -> 2
                                    else -> null
                                })
                        val success = Resource.Success(Any())
                        mutableResourceState.postValue(success)
                        // refreshState follows only the initial load, so observers can tell a full
                        // refresh from appending.
                        mutableRefreshState.postValue(success)
                    }
                    is Resource.Failure -> {
                        retry = { loadInitial(params, callback) }
                        val failure = Resource.Failure(Any(),
                                result.message.orEmpty(), result.code)
                        mutableResourceState.postValue(failure)
                        mutableRefreshState.postValue(failure)
                    }
                    else -> {
                        val loading = Resource.Loading(Any())
                        mutableResourceState.postValue(loading)
                        mutableRefreshState.postValue(loading)
                    }
                }
            }
        }
    }

    /**
     * Lists only grow forward from page 1, so there is nothing to load before.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {}

    abstract fun loadPage(page: Int, pageSize: Int): Flow<Resource<DomainModelType>>

    abstract fun getTotalCount(data: DomainModelType): Int

    abstract fun getPageCount(data: DomainModelType): Int

    abstract fun toItems(data: DomainModelType): MutableList<ListItem>
}
