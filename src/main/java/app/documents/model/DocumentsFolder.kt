/*
 * A folder entry that holds its files, nested folders and a position, passing its id up to
 * DocumentsItem.
 */
package app.documents.model

import com.branelor.app.documents.provider.domain.models.DocumentsFile

class DocumentsFolder constructor(
    folderId: Long = -1,
    name: String? = null,
    assets: List<DocumentsFile> = emptyList(),
    folders: List<DocumentsFolder> = emptyList(),
    position: Int = 0
) : DocumentsItem(folderId) {
    /**
     * folderId is a separate field from the inherited id: both start equal, but changing one
     * leaves the other unchanged.
     */
    var folderId: Long = folderId
    var name: String? = name
    var assets: List<DocumentsFile> = assets
    var folders: List<DocumentsFolder> = folders
    var position: Int = position
}
