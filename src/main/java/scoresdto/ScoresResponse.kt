/*
 * Gson models of a page of scores: the JSON array "scores" is read into items, with the shared
 * Meta for paging. Every field is nullable, so a mapper must default each one before it builds a
 * ScoreItem, whose fields are not nullable.
 */
package scoresdto

import app.common.Meta
import com.google.gson.annotations.SerializedName

/** A page of a section's games and scores. */
data class ScoresResponse(
    @SerializedName("scores") val items: List<ScoreItemResponse>?,
    @SerializedName("meta") val meta: Meta?
)

/**
 * The start and end times stay as text here. ScoresMapper formats the start time only after
 * mapping to ScoreItem.
 */
data class ScoreItemResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("abbreviation") val abbreviation: String?,
    @SerializedName("opponent") val opponent: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("result") val result: String?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("venue") val venue: String?,
    @SerializedName("sport") val sport: String?,
    @SerializedName("is_home") val isHome: Boolean?,
    @SerializedName("is_published") val isPublished: Boolean?,
    @SerializedName("details") val details: List<ScoreDetailResponse>?
)

/**
 * ScoresMapper uses the first detail whose is_visible is true as a row's link, taking its value as
 * the target and its label as the text.
 */
data class ScoreDetailResponse(
    @SerializedName("label") val label: String?,
    @SerializedName("is_visible") val isVisible: Boolean?,
    @SerializedName("value") val value: String?
)
