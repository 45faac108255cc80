/*
 * Loads one folder by id as a network-bound resource. The local copy is looked up in the local
 * source's folder list, and the remote copy comes from the cloud source. Both pass through the
 * shared mapper, and fetched models are saved back locally as LocalFolder entities.
 */
package app.documents.repository

import app.documents.local.LocalFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.documents.model.DocumentsFolder
import app.network.resource.NetworkBoundResource
import app.documents.remote.CloudFolder

class DocumentsFolderResource(
    private val sources: DocumentsDataSources,
    private val folderId: Long
) : NetworkBoundResource<DocumentsFolder, CloudFolder>() {

    override fun mapDtoToModels(response: CloudFolder?) = sources.mapper.toFolder(response?.entry)

    override suspend fun fetchLocal(): Flow<DocumentsFolder?> = flow {
        // Emits nothing when no stored folder has a matching id, so the flow then completes empty.
        sources.localDataSource.folders.find { it.id == folderId }?.let {
            emit(sources.mapper.toFolderFromEntity(it))
        }
    }

    override suspend fun fetchRemote() = sources.cloudDataSource.fetchFolder(folderId)

    override suspend fun saveCallResult(model: DocumentsFolder) {
        sources.localDataSource.saveFolder(
            LocalFolder(
                model.folderId,
                model.name,
                model.assets.map { sources.mapper.toEntityFile(it) },
                model.folders.map { sources.mapper.toEntityFolder(it) },
                model.position
            )
        )
    }

    /**
     * A null model is replaced by whatever the mapper builds from a null entity.
     */
    override fun mapModelsToDto(model: DocumentsFolder?) = model ?: sources.mapper.toFolderFromEntity(null)

}
