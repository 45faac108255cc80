package dates

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The server's UTC time (yyyy-MM-dd'T'HH:mm:ssZ) in the device's zone and the pattern; empty when there is none. */
private fun String.format(pattern: String): String = try {
    // The input is read in UTC with Locale.US, so parsing does not depend on the device's
    // settings.
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    // A null parse result and a ParseException both give an empty string.
    parser.parse(this)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }.orEmpty()
} catch (e: java.text.ParseException) {
    ""
}

fun String.formatDate(): String = format("MMM d")

fun String.formatTime(): String = format("h:mm a")

fun String.formatDateTime(): String = format("MMM d, yyyy")

/**
 * A 24-hour clock, so 14:05 UTC shows as 16:05 in a zone at +02:00.
 */
fun String.formatClock(): String = format("HH:mm")
