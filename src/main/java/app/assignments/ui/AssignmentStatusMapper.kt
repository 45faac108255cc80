package app.assignments.ui

import app.assignments.model.SubmissionStatus
import app.attachments.model.AttachmentMapper

class AssignmentStatusMapper(private val attachmentsUIDataMapper: AttachmentMapper) {

    /**
     * Any unknown or null status falls back to NeedsAction.
     */
    fun parseStatus(status: String?): SubmissionStatus {
        return when (status) {
            "Needs Action" -> SubmissionStatus.NeedsAction
            "Turned In" -> SubmissionStatus.TurnedIn
            else -> SubmissionStatus.NeedsAction
        }
    }

    /**
     * Codes are 0 for NeedsAction and 1 for TurnedIn; the when has no else branch, so a new
     * SubmissionStatus value won't compile until it is given a code.
     */
    fun statusCode(status: SubmissionStatus): Int {
        return when(status) {
            SubmissionStatus.NeedsAction -> 0
            SubmissionStatus.TurnedIn -> 1
        }
    }
}
