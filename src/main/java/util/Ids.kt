package util

/** A missing id reads as the default id, 0. */
fun Long?.orDefault(): Long = this ?: 0L

/** The id to send; a missing one is the default id, 0. */
fun parseId(id: Long?): Long = id.orDefault()

/**
 * Whitespace-only text counts as empty.
 */
val String.isNotEmptyText: Boolean get() = isNotBlank()

/** A link shown by its address without the scheme. */
fun String.processLink(): String = substringAfter("://")

/**
 * A missing count reads as 0.
 */
fun Int?.toCount(): Int = this ?: 0
