package app.util

/** The ISO instant (see parseIsoDate) in epoch milliseconds; 0 for none. */
fun String?.toMillis(): Long = this?.parseIsoDate()?.time ?: 0L
