/*
 * Gson model of one notification; message, day and month stay null when their JSON keys are
 * absent.
 */
package app.notifications.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(

    @SerializedName("message") val message: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("month") val month: String? = null,

    )
