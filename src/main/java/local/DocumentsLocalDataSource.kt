package local

import app.documents.local.LocalFolder

/** The folders opened so far, kept for the app's run; a folder saved again replaces its copy. */
class DocumentsLocalDataSource {
    var folders: List<LocalFolder> = emptyList()
        private set

    suspend fun saveFolder(folder: LocalFolder) {
        // A re-saved folder moves to the end, after all others.
        folders = folders.filter { it.id != folder.id } + folder
    }
}
