package extensions

/** Non-zero for the first position of a list, whose item takes no gap on its left. */
fun Int.positionFlag(): Int = if (this == 0) 1 else 0

/** Whether this number is greater than the other. */
fun Int.isGreaterThan(other: Int): Boolean = this > other
