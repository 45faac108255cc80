/*
 * Holds per-assignment counts of assigned, submitted and unreviewed work, as strings that callers
 * must parse.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StatisticsDTO(
    @SerializedName("totalAssigned") val totalAssigned: String?,

    @SerializedName("totalSubmitted") val totalSubmitted: String?,

    @SerializedName("unreviewedSubmissionsCount") val unreviewedSubmissionsCount: String?
)
