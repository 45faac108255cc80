package app.notifications.model

import app.serialization.JsonField

/**
 * Every field is nullable, so a notification may lack message, day or month.
 */
data class NotificationResponse(

    @JsonField("message") val message: String? = null,
    @JsonField("day") val day: String? = null,
    @JsonField("month") val month: String? = null,

    )
