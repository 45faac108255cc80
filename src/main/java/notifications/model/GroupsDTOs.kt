package notifications.model

import com.google.gson.annotations.SerializedName

/** The push groups of an organization's schools. */
data class NotificationsResponse(@SerializedName("groups") val groups: List<Group>?) {
    /**
     * Any field may be missing from the JSON, so each is nullable.
     */
    data class Group(
        @SerializedName("id") val id: Long?,
        @SerializedName("name") val name: String?,
        @SerializedName("org_id") val orgId: Long?,
    )
}

data class NotificationGroupRequestBody(@SerializedName("name") val name: String)

/**
 * Sends the name nested under "group".
 */
data class EnableNotificationGroupRequestBody(@SerializedName("group") val group: NotificationGroupRequestBody)

/** The group a device was subscribed to or unsubscribed from. */
data class ToggleNotificationResponse(@SerializedName("id") val id: Long?, @SerializedName("name") val name: String?)
