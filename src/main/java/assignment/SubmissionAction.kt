/*
 * Enumerates the nine actions that a submission history message can record.
 */
package assignment

enum class SubmissionAction {
    mark_as_done,
    mark_review_submission_content,
    add_submission_content,
    create_assignment,
    saved_grade,
    submitted,
    resubmitted,
    published,
    edited_assignment
}
