/*
 * One grid cell; the default empty values mark the leading blank cells.
 */
package app.calendar.ui

data class CalendarDay(
    val yearMonthDay: String = "",
    val text: String = ""
)
