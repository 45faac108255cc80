/*
 * One month of the grid: its yyyy-MM key, display title and day cells.
 */
package app.calendar.ui

data class CalendarMonth(
    val yearMonth: String,
    val title: String,
    val days: List<CalendarDay>
)
