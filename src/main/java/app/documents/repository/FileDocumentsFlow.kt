/*
 * Runs a lookup by key against the cloud folder-content call. It turns the returned files into a
 * DocumentsFolder that has no subfolders.
 */
package app.documents.repository

import app.documents.model.DocumentsFolder
import app.network.resource.ResourceCall
import app.documents.remote.CloudFolderContent

class FileDocumentsFlow(
    private val sources: DocumentsDataSources,
    private val key: String
) : ResourceCall<CloudFolderContent, DocumentsFolder>() {

    /**
     * False: nothing is kept of a search, so every search asks the server.
     */
    override fun shouldFetch() = false

    override fun processResponse(response: CloudFolderContent?) = DocumentsFolder(
        assets = response?.files?.map{ sources.mapper.toDocumentFile(it)} ?: emptyList(),
        folders = emptyList(),
        folderId = -2
    )

    override suspend fun fetch() = sources.cloudDataSource.fetchFolderContent(key)

    /**
     * Ignores the local value and returns an empty folder with the same id -2 that processResponse
     * sets.
     */
    override fun fallback(local: DocumentsFolder?) = DocumentsFolder(folderId = -2)
}
