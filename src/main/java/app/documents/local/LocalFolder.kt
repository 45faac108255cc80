package app.documents.local

/** A folder kept on the device, with its files and folders. */
data class LocalFolder(
    val id: Long?,
    val name: String?,
    val files: List<LocalFile>?,
    val folders: List<LocalFolder>?,
    val position: Int?
)

/**
 * A file under a LocalFolder; unlike the folder, every field is non-null.
 */
data class LocalFile(val name: String, val url: String, val size: String, val extension: String)
