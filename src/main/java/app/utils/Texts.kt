package app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Null reads as empty, and spaces at both ends are dropped.
 */
fun String?.safeText(): String = orEmpty().trim()

/** The text with its first letter capitalized. */
fun String?.toDisplayName(): String = safeText().replaceFirstChar { it.titlecase(Locale.getDefault()) }

fun Long?.toLongValue(): Long = this ?: 0L

fun Boolean?.toBooleanValue(): Boolean = this ?: false

/** The day of a yyyy-MM-dd text, or null when it is not one. */
fun parseCalendar(text: String?): Calendar? = try {
    // Locale.US keeps the day parsed the same on every device locale.
    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text.orEmpty())?.let { date ->
        Calendar.getInstance().apply { time = date }
    }
} catch (e: ParseException) {
    // Null text lands here too, since it is parsed as an empty string.
    null
}
