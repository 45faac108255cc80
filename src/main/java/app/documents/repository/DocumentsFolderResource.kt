package app.documents.repository

import entity.LocalFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.documents.model.DocumentsFolder
import resource.NetworkBoundResource
import response.CloudFolder

class DocumentsFolderResource(
    private val sources: DocumentsDataSources,
    private val folderId: Long
) : NetworkBoundResource<CloudFolder, LocalFolder, DocumentsFolder>() {

    /**
     * A null response maps from a null entry; the mapper decides the result.
     */
    override fun processResponse(response: CloudFolder?) = sources.mapper.toFolder(response?.entry)

    override suspend fun loadFromDb(): Flow<LocalFolder?> = flow {
        // A missing folder emits nothing, so collectors see no local value rather than null.
        sources.localDataSource.folders.find { it.id == folderId }?.let {
            emit(it)
        }
    }

    override suspend fun fetchFromRemote() = sources.cloudDataSource.fetchFolder(folderId)

    /**
     * The mapped folder is stored under its own folderId, replacing what loadFromDb later finds by
     * id.
     */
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

    override fun processLocal(local: LocalFolder?) = sources.mapper.toFolderFromEntity(local)

}
