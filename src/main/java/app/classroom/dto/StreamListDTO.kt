/*
 * Gson shape of a paged stream response: entries arrive under the key streamObjects, and paging
 * metadata is read from either page_info or pageInfo but written back as page_info.
 */
package app.classroom.dto

import com.google.gson.annotations.SerializedName
import app.dto.PageInfoDTO

data class StreamListDTO(
    @SerializedName("streamObjects")
    val streamList: ArrayList<StreamDTO>? = null,
    @SerializedName("nextPageToken")
    val nextPageToken: String? = null,
    @SerializedName("previousPageToken")
    val previousPageToken: String? = null,
    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    val meta: PageInfoDTO? = null
)
