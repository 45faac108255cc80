/*
 * Holds the state for the messages list screen. The paged list is read from the local database,
 * and the boundary callback fetches more through the repository when the list reaches its end; the
 * callback's status and message streams are exposed too. On creation the view model starts
 * listening for incoming messages and, when online, clears stored threads, both on the IO
 * dispatcher. Opening a row marks its thread read and emits a navigation event to the thread
 * screen.
 */
package messages.list.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.classes.data.ClassesRepository
import app.messages.repository.ListenToIncomingMessagesCoroutine
import app.messages.repository.ClearStoredThreadsCoroutine
import app.messages.repository.MessagesListRepository
import app.ui.EventViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import messages.list.models.MessageMapper
import messages.list.models.MessageUI
import app.messages.pagination.MessagesListPagination as MessagesBoundaryCallback

class MessagesListViewModel(
    private val repository: MessagesListRepository,
    private val mapper: MessageMapper,
    classesRepository: ClassesRepository
) : EventViewModel() {

    private val boundaryCallback = MessagesBoundaryCallback(repository, viewModelScope)

    // Only classes with a name are exposed
    val selectedClass = classesRepository.selectedClassFlow
        .filter { it.className.length > 0 }
        .asLiveData()
    val pagedList: LiveData<PagedList<MessageUI>>
    val refreshState = boundaryCallback.status
    val resourceState = boundaryCallback.messages

    init {
        viewModelScope.launch(Dispatchers.IO) { ListenToIncomingMessagesCoroutine(repository)(this) }
        if (repository.networkMonitor.isConnected().value) {
            viewModelScope.launch(Dispatchers.IO) { ClearStoredThreadsCoroutine(repository)(this) }
        }

        // Each database row is mapped twice: first by the repository's mapper, then by this view
        // model's mapper into MessageUI.
        val databasePaging = repository.database
            .itemsPagingSource(classId = repository.getClassId())
            .map(repository.mapper::map)
            .map(mapper::map)

        // Pages hold 20 rows and the first load hints 60. Placeholders make unloaded positions
        // appear as null items in the adapter, and maxSize Int.MAX_VALUE keeps loaded pages from
        // being dropped.
        pagedList = databasePaging.toLiveData(
            config = Config(
                pageSize = 20,
                prefetchDistance = 20,
                enablePlaceholders = true,
                initialLoadSizeHint = 60,
                maxSize = Int.MAX_VALUE
            ),
            boundaryCallback = boundaryCallback
        )
    }

    /**
     * The inbox socket is closed only if it is still open when the view model is cleared.
     */
    override fun onCleared() {
        if (repository.isSocketOpen()) repository.inboxSocket.close()
    }

    fun openThread(item: MessageUI) {
        // Marking the thread read is launched asynchronously, so navigation does not wait for it
        // to finish.
        setChatThreadAsRead(item.id)
        navigate(
            ActionMessagesFragmentToMessagesThreadFragment(mapper.toThread(item))
        )
    }

    private fun setChatThreadAsRead(chatThreadId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.setChatThreadAsRead(chatThreadId)
        }
    }
}
