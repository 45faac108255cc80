/*
 * Gson models for one page of a section's calendar events, each event with its time details, plus
 * a Meta paging block. Every field except the ids is nullable, so mappers must supply defaults.
 * The ids are typed Number, so both whole and fractional JSON numbers parse.
 */
package app.classes.api

import app.common.Meta
import com.google.gson.annotations.SerializedName

/** A page of a section's events. */
data class CalendarResponse(
    @SerializedName("events") val items: List<CalendarItemResponse>?,
    @SerializedName("meta") val meta: Meta?
)

data class CalendarItemResponse(
    @SerializedName("id") val id: Number,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("details") val details: List<CalendarDetailResponse>?
)

/**
 * Hours arrive as whole numbers, and either one may be missing.
 */
data class CalendarDetailResponse(
    @SerializedName("id") val id: Number,
    @SerializedName("name") val name: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("start_hour") val startHour: Int?,
    @SerializedName("end_hour") val endHour: Int?
)
