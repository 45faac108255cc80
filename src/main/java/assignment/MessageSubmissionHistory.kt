/*
 * Holds the message details of one submission history entry, with a default for every field.
 */
package assignment

import com.branelor.attachments.provider.domain.Attachment

/**
 * Fields left out become empty, with the published action and the unspecified status.
 */
data class MessageSubmissionHistory(
    val action: SubmissionAction = SubmissionAction.published,
    val attachments: List<Attachment> = listOf(),
    val author: String = "",
    val content: String = "",
    val feedback: String = "",
    val status: SubmissionStatus = SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)
