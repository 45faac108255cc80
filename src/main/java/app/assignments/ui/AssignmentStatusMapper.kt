/*
 * Converts between submission status text, the SubmissionStatus enum and the integer codes that
 * the list view model uses as its filter value.
 */
package app.assignments.ui

import app.assignments.model.SubmissionStatus
import app.assignment.model.SubmissionUI
import app.attachments.model.AttachmentMapper

class AssignmentStatusMapper(val uiDataMapper: AttachmentMapper) {

    /**
     * Null and any unrecognised text also map to NeedsAction, so parsing never fails.
     */
    fun parseStatus(status: String?): SubmissionStatus {
        return when (status) {
            "Needs Action" -> SubmissionStatus.NeedsAction
            "Turned In" -> SubmissionStatus.TurnedIn
            else -> SubmissionStatus.NeedsAction
        }
    }

    /** A submission's status as the list shows it, the inverse of parseStatus. */
    fun statusText(submission: SubmissionUI) = if (submission.turnedIn) "Turned In" else "Needs Action"

    /**
     * NeedsAction is 0 and TurnedIn is 1.
     */
    fun statusCode(status: SubmissionStatus): Int {
        return when(status) {
            SubmissionStatus.NeedsAction -> 0
            SubmissionStatus.TurnedIn -> 1
        }
    }
}
