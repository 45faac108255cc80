/*
 * Gson-mapped menu entry with an id, a name, breakfast, lunch and dinner strings, and date parts.
 * It is Parcelable through the parcelize plugin, and all fields are mutable and nullable.
 */
package app.menu.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuResponse(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("breakfast")
    var breakfast: String?,
    @SerializedName("lunch")
    var lunch: String?,
    @SerializedName("dinner")
    var dinner: String?,
    @SerializedName("date")
    var date: String?,
    @SerializedName("month")
    var month: String?,
    @SerializedName("dayOfWeek")
    var dayOfWeek: String?,
    @SerializedName("dayOfMonth")
    var dayOfMonth: String?
) : Parcelable {
    /**
     * No-arg constructor that Gson can use. Fields absent from the JSON keep these values, so a
     * missing id reads as 0 rather than null.
     */
    constructor() : this(
        id = 0L,
        name = null,
        breakfast = null,
        lunch = null,
        dinner = null,
        date = null,
        month = null,
        dayOfWeek = null,
        dayOfMonth = null
    )
}
