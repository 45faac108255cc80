/*
 * Base for document entries: an id that Gson maps to the "id" key, plus flags, Java-serializable.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class DocumentsItem constructor(
    @SerializedName("id")
    var id: Long = 0,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false
) : Serializable
