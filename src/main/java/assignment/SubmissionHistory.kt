/*
 * One history entry: its type, plus a nullable id, message and creation time.
 */
package assignment

data class SubmissionHistory(
    val id: String?,
    val historyType: HistoryType,
    val message: MessageSubmissionHistory?,
    val createdAt: String?
)
