/*
 * Gson model of one day's menu, with an id, a name, three meal texts and date parts. Every field
 * is nullable and defaults to null, so any JSON key that is absent leaves its field null.
 */
package app.menu

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("breakfast") val breakfast: String? = null,
    @SerializedName("lunch") val lunch: String? = null,
    @SerializedName("dinner") val dinner: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("dayOfWeek") val dayOfWeek: String? = null,
    @SerializedName("dayOfMonth") val dayOfMonth: String? = null,
)
