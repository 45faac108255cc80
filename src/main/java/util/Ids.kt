package util

/** A missing id reads as the default id, 0. */
fun Long?.orDefault(): Long = this ?: 0L

/** The id to send; a missing one is the default id, 0. */
fun parseId(id: Long?): Long = id.orDefault()
