/*
 * Groups one page of assignments with its paging tokens and counts.
 */
package app.assignments.model

data class AssignmentsList(
    val assignments: List<Assignment> = emptyList(),
    val nextPageToken: String = "",
    val previousToken: String = "",
    val totalPages: Int? = 1,
    val totalCount: Int? = 0,
)
