/*
 * Keeps the documents screen state as LiveData: a stack of open folders, the result shown for the
 * selected folder or search, and flags for loading, selection, search text and tab. A folder id
 * posted to folderIdSource is switch-mapped into folder resources, and their data become
 * folderStack. Each folderStack change is mapped into selectedDocumentResult, which selectDocument
 * and search listeners may also set directly. Two nested flows drop organization and notification
 * values whose id is not positive before they become LiveData.
 */
package app.documents.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import app.ui.EventViewModel
import app.documents.model.DocumentsFolder
import app.documents.repository.DocumentsDataSources
import app.organization.repository.OrganizationRepository
import app.documents.repository.DocumentsFolderResource
import mapping.FolderSwitchMapper
import mapping.SelectedFolderMapper
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class DocumentsListViewModel(
    val documentsRepository: DocumentsDataSources,
    organizationRepository: OrganizationRepository
) : EventViewModel() {
    /**
     * Only organizations with a positive id reach observers; see FilteredOrganizationFlow.
     */
    val organizationsLive = FilteredOrganizationFlow(organizationRepository.selectedSchool).asLiveData()
    /**
     * Null values are dropped first, then events whose id is not positive.
     */
    val organizationSelectionLive = FilteredSelectionFlow(organizationRepository.selectedFeature.filterNotNull()).asLiveData()
    val folderStack: MediatorLiveData<MutableList<DocumentsFolder>> = MediatorLiveData()
    val folderIdSource = MutableLiveData<Long>()
    val isLoaded = MutableLiveData<Boolean>()
    val organizationName = MutableLiveData<String>()
    val selectedFolderId = MutableLiveData<Long>()
    /**
     * True only for ids above zero, so the initial -1 reads as no selection.
     */
    val hasSelection = Transformations.map(selectedFolderId) { it > 0 }
    val searchQuery = MutableLiveData<String>()
    val tabIndex = MutableLiveData<Int>()
    val selectedDocumentResult: MediatorLiveData<Resource<DocumentsFolder>> = MediatorLiveData()

    init {
        // Posted rather than set, so the -1 is applied later on the main thread and hasSelection
        // has no value until then.
        selectedFolderId.postValue(-1)
        // Each folder resource emitted for the current folderIdSource value replaces the whole
        // stack with its data.
        folderStack.addSource(Transformations.switchMap(folderIdSource, FolderSwitchMapper(this))) { foldersResource ->
            folderStack.postValue(
                foldersResource.data
            )
        }
        // Every stack change is mapped to a result, so popping or pushing a folder also updates
        // selectedDocumentResult.
        selectedDocumentResult.addSource(Transformations.map(folderStack, SelectedFolderMapper())) { folderResource ->
            selectedDocumentResult.postValue(
                folderResource
            )
        }
    }

    /**
     * Returns a new empty list when no stack was set yet; changes made to that list are not kept.
     */
    fun getCurrentFolders(): MutableList<DocumentsFolder> = folderStack.value ?: ArrayList()

    fun popFolder(): Boolean {
        // With one folder or none, nothing is removed and false is returned.
        return if (getCurrentFolders().size > 1) {
            // removeAt changes the list held in folderStack in place, so last() below already sees
            // the shorter list before the posted value arrives; for example, [root, A, B] becomes
            // [root, A] and A is selected.
            folderStack.postValue(getCurrentFolders().apply { removeAt(getCurrentFolders().lastIndex) })
            selectDocument(getCurrentFolders().last())
            true
        } else false
    }

    /** Loads the folder and opens it over the folders open. */
    fun loadFolder(folder: DocumentsFolder) {
        isLoaded.value = false
        // Each call registers a new source object with folderStack.
        folderStack.addSource(DocumentsFolderResource(documentsRepository, folder.folderId).flow.asLiveData(), DocumentsViewModelObserver(this, 2))
    }

    fun selectDocument(folder: DocumentsFolder) {
        // Reselecting the folder already shown is ignored, so the same result is not emitted
        // again.
        if (folder.id != selectedDocumentResult.value?.data?.id) {
            selectedFolderId.value = folder.id
            selectedDocumentResult.value = Resource.Success(folder)
        }
    }

    class FilteredOrganizationFlow(private val flow: Flow<OrganizationInfo>) :
        Flow<OrganizationInfo> {

        private class FilteredOrganizationCollector(private val downstream: FlowCollector<OrganizationInfo>) :
            FlowCollector<OrganizationInfo> {
            override suspend fun emit(value: OrganizationInfo) {
                // Values with id 0 or below are dropped; for example, id 5 passes, but id 0 and -1
                // do not.
                if (value.id > 0) {
                    downstream.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
            flow.collect(FilteredOrganizationCollector(collector))
        }
    }

    class FilteredSelectionFlow(private val flow: Flow<NotificationEvent>) :
        Flow<NotificationEvent> {

        private class FilteredSelectionCollector(private val downstream: FlowCollector<NotificationEvent>) :
            FlowCollector<NotificationEvent> {
            override suspend fun emit(value: NotificationEvent) {
                // The same positive-id rule applies to notification events.
                if (value.id > 0) {
                    downstream.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<NotificationEvent>) {
            flow.collect(FilteredSelectionCollector(collector))
        }
    }
}
