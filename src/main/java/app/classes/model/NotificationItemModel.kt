package app.classes.model

/**
 * A notification (an event sent to the user) as a page of NotificationPagingSource shows it,
 * with its dates as sent and as shown.
 */
data class NotificationItemModel(
    val id: Long,
    val title: String,
    val subtitle: String,
    val message: String,
    val isRead: Boolean,
    val startDate: String,
    val endDate: String,
    val type: String,
    val author: String,
    val startDisplayDate: String,
    val endDisplayDate: String,
    val date: String
)
