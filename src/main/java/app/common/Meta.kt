package app.common

import com.google.gson.annotations.SerializedName

/**
 * The paging part of a list response.
 */
data class Meta(
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("total_count") val totalCount: Int? = null
)
