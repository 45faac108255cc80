/*
 * A view model that turns a paging source factory into LiveData of paged attachment lists. The
 * init block asks for pages of 20 items, prefetching when 20 items remain, an initial load of 60,
 * no placeholders and no cap on items kept, and builds pagedList from that. The two private
 * mappers take the factory's current data source and return its state LiveData or its initial-load
 * state LiveData.
 */
package app.messagethread

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.model.AttachmentUi
import app.messagethread.paging.MessageThreadPagingSourceFactory
import app.network.resource.Resource
import app.ui.EventViewModel

class MessagesPagedList(datasourceFactory: MessageThreadPagingSourceFactory) : EventViewModel() {
    val factory: MessageThreadPagingSourceFactory = datasourceFactory
    val pagedList: LiveData<PagedList<AttachmentUi>>

    init {
        @Suppress("DEPRECATION")
        val builder: LivePagedListBuilder<String, AttachmentUi> = LivePagedListBuilder(
            datasourceFactory,
            Config(
                pageSize = 20,
                prefetchDistance = 20,
                enablePlaceholders = false,
                initialLoadSizeHint = 60,
                maxSize = Int.MAX_VALUE
            )
        )
        // build() only creates the LiveData; loading starts once it has an active observer.
        pagedList = builder.build()
        Transformations.map(datasourceFactory.getDataSourceLiveData() as LiveData<Any>, ResourceStateMapper())
        Transformations.map(datasourceFactory.getDataSourceLiveData() as LiveData<Any>, RefreshStateMapper())
    }

    /**
     * The input is cast directly, so any object that is not a MessageThreadPagingSource throws
     * ClassCastException.
     */
    private class ResourceStateMapper : Function<Any, LiveData<Resource<Any>>> {
        override fun apply(input: Any): LiveData<Resource<Any>> {
            return (input as app.messagethread.paging.MessageThreadPagingSource).stateLiveData
        }
    }

    private class RefreshStateMapper : Function<Any, LiveData<Resource<Any>>> {
        override fun apply(input: Any): LiveData<Resource<Any>> {
            return (input as app.messagethread.paging.MessageThreadPagingSource).initialStateLiveData
        }
    }
}
