/*
 * Holds assignment counts for display, each as a string.
 */
package app.assignment.model

data class StatisticsUI(
    val totalAssigned: String = "",
    val totalSubmitted: String = "",
    val unreviewedSubmissionsCount: String = ""
)
