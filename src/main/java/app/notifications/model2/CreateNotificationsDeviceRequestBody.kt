/*
 * Gson request body describing a device by its token and uuid, with platform defaulting to
 * "Android".
 */
package app.notifications.model2

import com.google.gson.annotations.SerializedName

data class CreateNotificationsDeviceRequestBody(
    @SerializedName("token")
    private val token: String = "",
    @SerializedName("uuid")
    private val uuid: String = "",
    @SerializedName("platform")
    private val platform: String = "Android"
)
