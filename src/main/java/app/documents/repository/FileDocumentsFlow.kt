package app.documents.repository

import entity.LocalFolder
import app.documents.model.DocumentsFolder
import resource.NetworkBoundResource
import response.CloudFolderContent

class FileDocumentsFlow(
    private val sources: DocumentsDataSources,
    private val key: String
) : NetworkBoundResource<CloudFolderContent, LocalFolder, DocumentsFolder>() {

    /**
     * Never fetches, so processResponse and fetchFromRemote only run if a caller overrides this.
     */
    override fun shouldFetch() = false

    override fun processResponse(response: CloudFolderContent?) = DocumentsFolder(
        assets = response?.files?.map{ sources.mapper.toDocumentFile(it)} ?: emptyList(),
        folders = emptyList(),
        folderId = -2
    )

    override suspend fun fetchFromRemote() = sources.cloudDataSource.fetchFolderContent(key)

    /**
     * Local data is ignored; the result is always an empty folder tagged -2, matching
     * processResponse.
     */
    override fun processLocal(local: LocalFolder?) = DocumentsFolder(folderId = -2)
}
