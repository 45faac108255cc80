/*
 * Gson model holding the "dates" JSON object as a nullable string-to-int map.
 */
package app.calendar.data

import com.google.gson.annotations.SerializedName

data class CalendarDatesMap(
    @SerializedName("dates") val dates: Map<String,Int>?
)
