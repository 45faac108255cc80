/*
 * Gson wrapper reading the "calendars" JSON field into a nullable CalendarDatesMap.
 */
package app.calendar.data

import com.google.gson.annotations.SerializedName

data class CalendarDatesResponse (
    @SerializedName("calendars") val datesMap: CalendarDatesMap?
)
