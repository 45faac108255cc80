/*
 * Runs a document search as the user types, debounced and limited to queries of three or more
 * characters. Each accepted query starts a main-thread coroutine stored in the fragment's
 * textChangeCountDownJob, and the next keystroke cancels it. When the coroutine runs, it removes
 * the previous search source from selectedDocumentResult and adds a new one built from a file
 * search flow mapped through ResourceMapper.
 */
package app.documents.ui

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Transformations
import mapping.ResourceMapper
import com.branelor.app.documents.ui.DocumentsFragment
import app.documents.repository.FileDocumentsFlow
import app.documents.model.DocumentsFolder
import app.network.resource.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocumentsSearchListener(private val fragment: DocumentsFragment) : SearchView.OnQueryTextListener {
    // The latest search's source; a new search takes it off the results first.
    private var searchSource: LiveData<Resource<DocumentsFolder>>? = null

    /**
     * Submitting only clears focus, empties the query and collapses the search item; the search
     * itself comes from onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView.run {
            clearFocus()
            setQuery("", false)
        }
        fragment.searchMenuItem.collapseActionView()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The pending job is cancelled on every change, even when the new text is too short to
        // search.
        fragment.textChangeCountDownJob?.run { if (isActive) cancel() }

        // Example: typing "re" schedules nothing, and typing "rep" then "repo" within 800 ms
        // leaves only the "repo" search running.
        newText?.takeIf { it.length >= 3 }?.let { searchText ->
            fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                // Wait for typing to pause before searching
                delay(800)
                fragment.getViewModel().apply {
                    // The coroutine runs on Dispatchers.Main, so setting LiveData values directly
                    // is allowed here.
                    isLoaded.value = false
                    // Without this, results from an older query could still be posted over the new
                    // ones.
                    searchSource?.let { selectedDocumentResult.removeSource(it) }
                    selectedDocumentResult.addSource(
                        Transformations.map(
                            FileDocumentsFlow(documentsRepository, searchText)
                                .flow.asLiveData(),
                            ResourceMapper()
                        ).also { searchSource = it }
                    ) { fileResource ->
                        selectedDocumentResult.postValue(fileResource)
                    }
                }
            }
        }
        // Returning false leaves the SearchView's default handling of the change in place.
        return false
    }

}
