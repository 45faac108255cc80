package app.documents.remote

import com.google.gson.annotations.SerializedName

/** The documents section's root: its files and folders. */
data class CloudDocumentsResponse(
    @SerializedName("files") val files: List<CloudFile>?,
    @SerializedName("folders") val folders: List<CloudFolderEntry>?
)

/** A folder asked for by its id. */
data class CloudFolder(@SerializedName("entry") val entry: CloudFolderEntry?)

/** The files a search found. */
data class CloudFolderContent(@SerializedName("files") val files: List<CloudFile>?)

/**
 * A folder as the server sends it, nesting folders of its own; Gson leaves any absent field null.
 */
data class CloudFolderEntry(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("files") val files: List<CloudFile>?,
    @SerializedName("folders") val folders: List<CloudFolderEntry>?,
    @SerializedName("position") val position: Int?
)

/**
 * A file in a folder or search result; the size comes as a string, and absent fields stay null.
 */
data class CloudFile(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("extension") val extension: String?,
    @SerializedName("size") val size: String?
)
