package app.notifications.model2

import wj.b_2

/**
 * Request body for device registration; platform defaults to "Android".
 */
data class CreateNotificationsDeviceRequestBody(
    @b_2("token")
    private val token: String = "",
    @b_2("uuid")
    private val uuid: String = "",
    @b_2("platform")
    private val platform: String = "Android"
)
