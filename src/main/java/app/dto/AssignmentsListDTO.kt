/*
 * Wraps one page of assignments with the tokens and counts that place it among all pages.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AssignmentsListDTO(


    @SerializedName("assignments") val assignments: List<AssignmentDTO>?,

    @SerializedName("nextPageToken") val nextPageToken: String?,

    @SerializedName("previousPageToken") val previousPageToken: String?,

    @SerializedName("pageInfo") val pageInfoDTO: PageInfoDTO?
)
