package notification

/**
 * The name is nullable but defaults to an empty string, so readers must handle both.
 */
data class NotificationModel(
    val id: Long = 0,
    val name: String? = "",
    val isChecked: Boolean = false,
    val orgId: Long = 0
)
