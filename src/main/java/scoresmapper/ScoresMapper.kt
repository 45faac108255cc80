/*
 * Extends Paginator to count a list's pages and games, and maps each ScoreItem to an AthleticScore
 * for its row. The title names the opponent when there is one, the start time is made readable,
 * the location falls back to the venue, and the link comes from the first visible detail.
 */
package scoresmapper

import app.athletics.model.AthleticScore
import app.common.Meta
import scores.Paginator
import scoresmodel.ScoreItem
import java.text.SimpleDateFormat
import java.util.Locale

/** Pages of games, and games as their rows show them. */
class ScoresMapper : Paginator() {

    /** How many pages and how many games the list has. */
    fun calculatePages(meta: Meta?, count: Int, pageSize: Int): Pair<Int, Int> =
        paginate(meta, count, 1).let { Pair(it.pages, it.total) }

    fun mapScoresList(scores: List<ScoreItem>): MutableList<AthleticScore> = scores.map { score ->
        val link = score.details.firstOrNull { it.isVisible }
        // An empty opponent means a game with no versus: versus is false and the title is the name
        // alone. With an opponent, "Varsity" and "East" give "Varsity vs. East".
        AthleticScore(
            id = score.id,
            sportName = score.sport,
            teamLevel = score.category,
            teamName = score.name,
            opponentName = score.opponent,
            versus = score.opponent.isNotEmpty(),
            title = if (score.opponent.isNotEmpty()) "${score.name} vs. ${score.opponent}" else score.name,
            dateTime = display(score.startTime),
            startDate = score.startTime,
            location = score.location.ifEmpty { score.venue },
            result = score.result,
            description = score.description,
            linkTarget = link?.value.orEmpty(),
            linkLabel = link?.label.orEmpty()
        )
    }.toMutableList()

    private fun display(startTime: String): String = runCatching {
        // Parses the start time as yyyy-MM-dd HH:mm:ss and reformats it as weekday, month, day and
        // 12-hour time, both in the US locale. Text that fails to parse is shown unchanged.
        SimpleDateFormat("EEE MMM d, h:mm a", Locale.US)
            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTime)!!)
    }.getOrDefault(startTime)
}
