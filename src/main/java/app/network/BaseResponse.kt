package app.network

import com.google.gson.annotations.SerializedName

/** The paging part of a section's list response. */
open class BaseResponse(
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("total_count") val totalCount: Int? = null
)
