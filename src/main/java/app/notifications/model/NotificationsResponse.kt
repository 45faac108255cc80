/*
 * Gson model of the notifications list and its meta; either one stays null when its key is absent.
 */
package app.notifications.model

import app.common.Meta
import com.google.gson.annotations.SerializedName

class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<NotificationResponse>? = null,
    @SerializedName("meta") val meta: Meta? = null
)
