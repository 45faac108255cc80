/*
 * Fetches the top-level documents listing from the cloud source and maps its files and folders
 * into one DocumentsFolder. It saves that folder locally under the fixed id -1 with no name.
 */
package app.documents.repository

import app.documents.local.LocalFolder
import app.documents.model.DocumentsFolder
import app.network.resource.NetworkBoundResource
import app.documents.remote.CloudDocumentsResponse

class DocumentsListFlow(
    private val sources: DocumentsDataSources
) : NetworkBoundResource<DocumentsFolder, CloudDocumentsResponse>() {

    /**
     * A null response, or one with null files or folders, gives empty lists rather than failing.
     */
    override fun mapDtoToModels(response: CloudDocumentsResponse?) = DocumentsFolder(
        assets = response?.files?.map { sources.mapper.toDocumentFile(it) } ?: emptyList(),
        folders = response?.folders?.map { sources.mapper.toFolder(it) } ?: emptyList()
    )

    override suspend fun fetchRemote() = sources.cloudDataSource.fetchDocuments()

    override suspend fun saveCallResult(model: DocumentsFolder) {
        sources.localDataSource.saveFolder(LocalFolder(
            -1, null,
            model.assets.map { sources.mapper.toEntityFile(it) },
            model.folders.map { sources.mapper.toEntityFolder(it) },
            model.position
        ))
    }

    /**
     * Null models fall back to the mapper's result for a null entity.
     */
    override fun mapModelsToDto(model: DocumentsFolder?) = model ?: sources.mapper.toFolderFromEntity(null)

}
