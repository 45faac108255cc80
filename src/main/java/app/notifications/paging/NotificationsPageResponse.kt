package app.notifications.paging

import app.common.Meta
import com.google.gson.annotations.SerializedName

/** A page of the events API's notifications, read through accessor functions; body() is its paging part. */
class NotificationsPageResponse(
    @SerializedName("events") private val events: List<Item>? = null,
    @SerializedName("meta") private val meta: Meta? = null
) {
    /**
     * Null when the response has no "events" key.
     */
    fun items(): List<Item>? = events

    /**
     * The "meta" object, null when absent.
     */
    fun body(): Meta? = meta

    /** One notification; every field but the read flag may be absent. */
    class Item(
        @SerializedName("id") private val id: Long? = null,
        @SerializedName("title") private val title: String? = null,
        @SerializedName("subtitle") private val subtitle: String? = null,
        @SerializedName("message") private val message: String? = null,
        @SerializedName("is_read") private val read: Boolean = false,
        @SerializedName("start_date") private val startDate: String? = null,
        @SerializedName("end_date") private val endDate: String? = null,
        @SerializedName("type") private val type: String? = null,
        @SerializedName("author") private val author: String? = null
    ) {
        fun id() = id
        fun title() = title
        fun subtitle() = subtitle
        fun message() = message
        /**
         * An absent is_read stays false, since Gson uses the no-argument constructor that the
         * defaults provide.
         */
        fun isRead() = read
        fun startDate() = startDate
        fun endDate() = endDate
        fun type() = type
        fun author() = author
    }
}
