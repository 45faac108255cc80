package app.util

/** Null reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * These need their own JVM names. The extension and the plain function would otherwise compile to
 * the same static method.
 */
@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value.orFalse()

fun Boolean?.isTrue(): Boolean = this == true

/** Null reads as zero. */
fun Long?.orZero(): Long = this ?: 0L

fun Int?.orZero(): Int = this ?: 0

/**
 * The Long and Int versions need distinct JVM names, for the same reason.
 */
@JvmName("orZeroOf")
fun orZero(value: Long?): Long = value.orZero()

@JvmName("intOrZeroOf")
fun orZero(value: Int?): Int = value.orZero()

/** Null reads as zero, so it is zero too. */
fun isZero(value: Int?): Boolean = orZero(value) == 0

/** Zero is the default (unset) value of an id or setting. */
fun Int.isNotDefault(): Boolean = this != 0

/** True for a list of exactly one. */
fun <T> List<T>.isSingleItem(): Boolean = size == 1

/** Ids of stored and server rows are positive. */
fun isValidId(id: Long): Boolean = id > 0L
