/*
 * Holds one notification's id, name, checked flag and organization id.
 */
package notification

data class NotificationModel(
    val notificationId: Long = 0,
    val notificationName: String? = "",
    val isChecked: Boolean = false,
    val orgId: Long = 0
)
