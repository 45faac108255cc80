package app.calendar.model

/**
 * An event of the calendar, with its times; [expanded] is whether its row shows them.
 */
data class CalendarEvent(
    val id: Long,
    val title: String,
    val description: String,
    val location: String,
    val color: String,
    val details: ArrayList<CalendarEventDetail>
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copied event starts
     * collapsed.
     */
    @JvmField
    var expanded: Boolean = false
}

data class CalendarEventDetail(
    val id: Long,
    val name: String,
    val label: String,
    val startHour: Int,
    val endHour: Int
)

/** One page of events, its neighbours' keys, and how many events and pages the list has. */
data class CalendarPage(
    val data: List<CalendarEvent> = emptyList(),
    val prevKey: Int? = null,
    val nextKey: Int? = null,
    val total: Int = 0,
    val pages: Int = 1
)
