package app.notifications.model

import app.common.Meta
import app.serialization.JsonField

/**
 * Both fields may be absent in the JSON and then stay null.
 */
class NotificationsResponse(
    @JsonField("notifications") val notifications: List<NotificationResponse>? = null,
    @JsonField("meta") val meta: Meta? = null
)
