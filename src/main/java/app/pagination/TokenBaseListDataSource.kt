/*
 * Loads a token-keyed list for the Paging library, turning each Flow of Resource results from
 * fetchPage into pages of items and into observable load state. Subclasses supply fetchPage,
 * mapToItems, nextKeyOf and totalCountOf. Each Success is mapped, passed through prepareItems and
 * handed to the Paging callback, while every emission is mirrored into mutableState, and the first
 * load also into mutableInitialState. All loads run in scope, which invalidate cancels, and a
 * Failure stores a retry lambda that re-runs the same load.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.network.resource.Resource

abstract class TokenBaseListDataSource<ListItem : Any, DomainType> :
    PageKeyedDataSource<String, ListItem>(), RetryingSource {
    override val job = Job()
    /**
     * Coroutines launched here run on the main thread and are tied to job, so cancelling the scope
     * stops every pending load of this source.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * stateLiveData reports every page load, while initialStateLiveData is written only by
     * loadInitial.
     */
    val stateLiveData: LiveData<Resource<Any>>
        get() = mutableState
    val initialStateLiveData: LiveData<Resource<Any>>
        get() = mutableInitialState
    val mutableState = MutableLiveData<Resource<Any>>()
    val mutableInitialState = MutableLiveData<Resource<Any>>()

    // Repeats the last failed load; cleared once a page loads successfully.
    override var retry: (() -> Any)? = null

    abstract fun fetchPage(
        key: String,
        requestedLoadSize: Int
    ): Flow<Resource<DomainType>>


    abstract fun mapToItems(data: DomainType): List<ListItem>

    /**
     * A blank key marks the last page, and both loads turn it into a null next key.
     */
    abstract fun nextKeyOf(data: DomainType): String
    abstract fun totalCountOf(data: DomainType): Int

    /**
     * Runs after mapToItems on every page, on the main dispatcher; the default returns the list
     * unchanged.
     */
    open suspend fun prepareItems(list: List<ListItem>): List<ListItem> = list

    override fun invalidate() {
        super.invalidate()
        // Cancels in-flight collections so a discarded source no longer posts results or state.
        scope.cancel()
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, ListItem>
    ) {
        scope.launch(Dispatchers.Main) {
            fetchPage(params.key, params.requestedLoadSize)
                .collect {
                    when (it) {
                        is Resource.Success -> {
                            retry = null
                            val data = it.data!!
                            val items = prepareItems(mapToItems(data))
                            val nextKey = nextKeyOf(data)
                            // ifBlank turns an empty or whitespace key into null, so a nextKey of
                            // "" tells Paging there is no page after this one.
                            callback.onResult(items, nextKey.ifBlank { null })
                            mutableState.value = Resource.Success(Any())
                        }
                        is Resource.Failure -> {
                            // The lambda captures the same params and callback, so a retry asks
                            // again for the page at params.key.
                            retry = { loadAfter(params, callback) }
                            mutableState.value = Resource.Failure(Any(), it.message.orEmpty(), it.code)
                        }
                        else -> {
                            mutableState.value = Resource.Loading(Any())
                        }
                    }
                }
        }

    }

    /**
     * Left empty, so this source never supplies pages before the first one.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ListItem>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ListItem>
    ) {
        scope.launch(Dispatchers.Main) {
            // The first page always uses an empty key and a size of 20, whatever
            // params.requestedLoadSize holds.
            fetchPage("", 20).collect {
                when (it) {
                    is Resource.Success -> {
                        val data = it.data!!
                        val items = prepareItems(mapToItems(data))
                        // An empty first page skips onResult, yet Success is still published
                        // below.
                        if (items.isNotEmpty()) {
                            val count = totalCountOf(data)
                            val nextKey = nextKeyOf(data)
                            // Position 0 and a null previous key place this page at the start of
                            // the list, and count comes from totalCountOf.
                            callback.onResult(items, 0, count, null, nextKey.ifBlank { null })
                        }
                        val resource = Resource.Success(Any())
                        mutableState.value = resource
                        mutableInitialState.value = resource
                    }
                    is Resource.Failure -> {
                        retry = { loadInitial(params, callback) }
                        val resource = Resource.Failure(Any(), it.message.orEmpty(), it.code)
                        mutableState.value = resource
                        mutableInitialState.value = resource
                    }
                    else -> {
                        val resource = Resource.Loading(Any())
                        mutableState.value = resource
                        mutableInitialState.value = resource
                    }
                }
            }
        }
    }
}
