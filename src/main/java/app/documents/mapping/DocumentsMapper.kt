/*
 * Converts document folders and files between the cloud response, the local stored entities and
 * the DocumentsFolder/DocumentsFile model. Each folder conversion recurses through its subfolders
 * and maps its files, so one call copies the whole tree. Absent values become empty strings, empty
 * lists or defaults.
 */
package app.documents.mapping

import app.documents.local.LocalFile
import app.documents.local.LocalFolder
import app.documents.model.DocumentsFolder
import app.documents.remote.CloudFile
import app.documents.remote.CloudFolderEntry
import app.util.orZero
import com.branelor.app.documents.provider.domain.models.DocumentsFile

class DocumentsMapper {

    /**
     * Every missing field becomes an empty string, so these model fields never hold null.
     */
    fun toDocumentFile(rFile: CloudFile) = DocumentsFile(
        fileName = rFile.name ?: "",
        url = rFile.url ?: "",
        fileExtension = rFile.extension ?: "",
        fileSize = rFile.size ?: ""
    )

    fun toDocumentFileFromEntity(rFile: LocalFile?) = DocumentsFile(
        fileName = rFile?.name ?: "",
        url = rFile?.url ?: "",
        fileExtension = rFile?.extension ?: "",
        fileSize = rFile?.size ?: ""
    )

    /**
     * Unlike the local-entity mappings, this one leaves a missing name as null. A null folder
     * yields a folder with no files and no subfolders.
     */
    fun toFolder(folder: CloudFolderEntry?): DocumentsFolder = DocumentsFolder(
        folderId = folder?.id.orZero(),
        name = folder?.name,
        assets = folder?.files?.map(::toDocumentFile) ?: listOf(),
        folders = folder?.folders?.map(::toFolder) ?: listOf(),
        position = folder?.position.orZero()
    )

    /**
     * Gives the same result as toFolderModel for a non-null folder, and also accepts null.
     */
    fun toFolderFromEntity(folder: LocalFolder?) = DocumentsFolder(
        folderId = folder?.id.orZero(),
        name = folder?.name ?: "",
        assets = folder?.files?.map(::toDocumentFileFromEntity) ?: listOf(),
        folders = folder?.folders?.map(::toFolderModel) ?: listOf(),
        position = folder?.position ?: 0
    )

    fun toEntityFile(file: DocumentsFile) = file.run {
        LocalFile(
            name = fileName,
            url = url,
            size = fileSize,
            extension = fileExtension
        )
    }

    /**
     * Recurses into subfolders, so the entity copy is as deep as the model tree.
     */
    fun toEntityFolder(folder: DocumentsFolder): LocalFolder = folder.run {
        LocalFolder(
            id = id,
            name = name,
            files = assets.map(::toEntityFile),
            folders = folders.map(::toEntityFolder),
            position = position
        )
    }

    fun toFolderModel(localFolder: LocalFolder): DocumentsFolder = localFolder.run {
        DocumentsFolder(
            folderId = id.orZero(),
            name = name ?: "",
            assets = files?.map(::toDocumentFileFromEntity) ?: listOf(),
            folders = folders?.map(::toFolderModel) ?: listOf(),
            position = position ?: 0
        )
    }
}
