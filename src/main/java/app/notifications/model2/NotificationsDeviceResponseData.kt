package app.notifications.model2

import wj.b_2

/**
 * Both fields are nullable, so absent values stay null rather than becoming 0 or false.
 */
data class NotificationsDeviceResponseData(
    @b_2("id")
    val id: Long? = null,
    @b_2("isEnable_notifications")
    val notificationsEnabled: Boolean? = null
)
