/*
 * Carries a page of notifications plus page and item totals, each defaulting to one.
 */
package app.notifications.model3

data class NotificationsList(
    val notifications: List<Notification> = listOf(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
)
