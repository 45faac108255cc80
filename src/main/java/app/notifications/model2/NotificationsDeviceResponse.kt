/*
 * Gson-mapped reply holding a success flag under "success" and optional device data under "data".
 */
package app.notifications.model2

import com.google.gson.annotations.SerializedName

data class NotificationsDeviceResponse(
    @SerializedName("success")
    private val isSuccess: Boolean = false,
    @SerializedName("data")
    val data: NotificationsDeviceResponseData? = null
)
