/*
 * Passes each documents request straight on to DocumentsApi: the whole section, one folder by id,
 * or a folder's content by key.
 */
package cloud

import documents.DocumentsApi

/** The documents section on the server. */
class DocumentsCloudDataSource(private val api: DocumentsApi) {
    suspend fun fetchDocuments() = api.fetchDocuments()

    suspend fun fetchFolder(id: Long) = api.fetchFolder(id)

    suspend fun fetchFolderContent(key: String) = api.fetchFolderContent(key)
}
