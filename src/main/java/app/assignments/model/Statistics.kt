/*
 * Holds three counts kept as strings; each defaults to empty, not zero.
 */
package app.assignments.model

data class Statistics(
    val totalAssigned: String = "",
    val totalSubmitted: String = "",
    val unreviewedSubmissionsCount: String = ""
)
