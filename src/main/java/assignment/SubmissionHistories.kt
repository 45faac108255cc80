/*
 * Groups a submission id with its history entries; both default to empty.
 */
package assignment

data class SubmissionHistories(
    val submissionId: String = "",
    val submissionHistories: List<SubmissionHistory> = listOf()
)
