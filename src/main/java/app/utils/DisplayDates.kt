package app.utils

import dates.formatDateTime
import dates.formatTime

/** The server's UTC time as the day and time shown ("Mar 5, 2024 3:00 PM"); empty when there is none. */
fun String?.toDisplayDate(): String = if (this == null) "" else "${formatDateTime()} ${formatTime()}".trim()

/** The server's UTC time as the day shown ("Mar 5, 2024"); empty when there is none. */
fun String?.toDisplayDateOnly(): String = this?.formatDateTime().orEmpty()
