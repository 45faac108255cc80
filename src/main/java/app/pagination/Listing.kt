/*
 * Bundles a paged list with its load and refresh states and the refresh, retry and cancel actions
 * a UI observes and calls.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.network.resource.Resource

data class Listing<T : Any>(
        val pagedList: LiveData<PagedList<T>>,
        val resourceState: LiveData<Resource<Any>>,
        val refreshState: LiveData<Resource<Any>>,
        val refresh: () -> Unit,
        val retry: () -> Unit,
        val clearCoroutineJobs: () -> Unit
)
