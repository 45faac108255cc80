/*
 * Carries a submission's id, its content and its attachment ids, which may be null.
 */
package assignment

data class AssignmentSubmission(
    val submissionId: String,
    val content: String,
    val attachmentsIds: List<String>?
)
