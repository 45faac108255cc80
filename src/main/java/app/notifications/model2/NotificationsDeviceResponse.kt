package app.notifications.model2

import wj.b_2

/**
 * data stays null when the response has no "data" entry.
 */
data class NotificationsDeviceResponse(
    @b_2("success")
    private val isSuccess: Boolean = false,
    @b_2("data")
    val data: NotificationsDeviceResponseData? = null
)
