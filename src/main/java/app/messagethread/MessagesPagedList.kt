package app.messagethread

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.model.AttachmentUi
import app.messagethread.paging.MessageThreadPagingSourceFactory
import app.ui.EventViewModel

class MessagesPagedList(datasourceFactory: MessageThreadPagingSourceFactory) : EventViewModel() {
    private val factory: MessageThreadPagingSourceFactory = datasourceFactory
    val pagedList: LiveData<PagedList<AttachmentUi>>

    init {
        @Suppress("DEPRECATION")
        val builder: LivePagedListBuilder<Int, AttachmentUi> = LivePagedListBuilder(
            datasourceFactory,
            Config(
                pageSize = 20,
                prefetchDistance = 20,
                enablePlaceholders = false,
                initialLoadSizeHint = 60,
                maxSize = Int.MAX_VALUE
            )
        )
        pagedList = builder.build()
        // The mapped LiveData values are not kept, so these two calls leave nothing observable.
        Transformations.map(datasourceFactory.dataSourceLiveData, ResourceStateMapper())
        Transformations.map(datasourceFactory.dataSourceLiveData, RefreshStateMapper())
    }

    private class ResourceStateMapper : Function<Any, LiveData<Resource<Boolean>>> {
        override fun apply(input: Any): LiveData<Resource<Boolean>> {
            // Throws ClassCastException if the factory emits anything other than a
            // MessageThreadPagingSource.
            return (input as app.messagethread.paging.MessageThreadPagingSource).resourceState
        }
    }

    private class RefreshStateMapper : Function<Any, LiveData<Boolean>> {
        override fun apply(input: Any): LiveData<Boolean> {
            return (input as app.messagethread.paging.MessageThreadPagingSource).refreshState
        }
    }
}
