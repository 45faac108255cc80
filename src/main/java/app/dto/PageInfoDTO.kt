/*
 * Carries a paged list's total item and page counts, both as strings.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PageInfoDTO(
    @SerializedName("totalItems") val totalItems: String?,

    @SerializedName("totalPages") val totalPages: String?
)
