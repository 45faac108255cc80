package scoresmodel

/** A game or a score, as the section gives it. */
data class ScoreItem(
    val id: Long,
    val name: String,
    val abbreviation: String,
    val opponent: String,
    val location: String,
    val result: String,
    val startTime: String,
    val endTime: String,
    val status: String,
    val category: String,
    val notes: String,
    val description: String,
    val venue: String,
    val sport: String,
    val isHome: Boolean,
    val isPublished: Boolean,
    val details: List<ScoreDetail>
)

/**
 * A labelled value of a game; the first visible one becomes its row's link.
 */
data class ScoreDetail(val label: String, val isVisible: Boolean, val value: String)

/** One page of games, with how many pages and games the list has. */
data class ScoresPage(
    val athleticsScores: List<ScoreItem> = emptyList(),
    val pageCount: Int = 0,
    val totalCount: Int = 0
)
