package app.athletics.model

/**
 * A game as its row shows it; [versus] when it has an opponent, [startDate] as
 * "yyyy-MM-dd HH:mm:ss", [linkTarget] and [linkLabel] its first visible detail.
 */
data class AthleticScore(
    @JvmField val id: Long,
    @JvmField val sportName: String,
    @JvmField val teamLevel: String,
    @JvmField val teamName: String,
    @JvmField val opponentName: String,
    @JvmField val versus: Boolean,
    @JvmField val title: String,
    @JvmField val dateTime: String,
    @JvmField val startDate: String,
    @JvmField val location: String,
    @JvmField val result: String,
    @JvmField val description: String,
    @JvmField val linkTarget: String,
    @JvmField val linkLabel: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy starts closed.
     */
    @JvmField
    var expanded: Boolean = false
}
