/*
 * Device record holding an id and a notifications flag read from "isEnable_notifications"; missing
 * keys stay null.
 */
package app.notifications.model2

import com.google.gson.annotations.SerializedName

data class NotificationsDeviceResponseData(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("isEnable_notifications")
    val notificationsEnabled: Boolean? = null
)
