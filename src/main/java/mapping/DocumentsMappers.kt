package mapping

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.documents.model.DocumentsFolder
import app.documents.repository.DocumentsFolderResource
import app.documents.ui.DocumentsListViewModel
import app.network.resource.Resource
import kotlinx.coroutines.flow.map

/** A folder id to the open folders with that folder loaded at their end. */
class FolderSwitchMapper(private val viewModel: DocumentsListViewModel) :
    Function<Long, LiveData<Resource<MutableList<DocumentsFolder>>>> {
    /**
     * Each folder id starts a new load; the current folders are taken, and the result is appended,
     * when it arrives.
     */
    override fun apply(input: Long): LiveData<Resource<MutableList<DocumentsFolder>>> =
        DocumentsFolderResource(viewModel.documentsRepository, input).flow.map { result ->
            Resource.Success(viewModel.getCurrentFolders().apply { add(result.data) })
        }.asLiveData()
}

/** The open folders to the one shown, the last. */
class SelectedFolderMapper : Function<MutableList<DocumentsFolder>, Resource<DocumentsFolder>> {
    /**
     * The list must not be empty: last() throws NoSuchElementException otherwise.
     */
    override fun apply(input: MutableList<DocumentsFolder>): Resource<DocumentsFolder> = Resource.Success(input.last())
}

/** A search's result as the folder shown. */
class ResourceMapper : Function<Resource<DocumentsFolder>, Resource<DocumentsFolder>> {
    /**
     * Identity: the same resource goes back, its state included.
     */
    override fun apply(input: Resource<DocumentsFolder>) = input
}

/** The root's load as the folder shown. */
object ResultMapper : Function<Resource<DocumentsFolder>, Resource<DocumentsFolder>> {
    /**
     * Identity, like ResourceMapper, but a single shared instance.
     */
    override fun apply(input: Resource<DocumentsFolder>) = input
}
