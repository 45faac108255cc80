package extensions

/** Non-zero for the first position of a list, whose item takes no gap on its left. */
fun Int.positionFlag(): Int = if (this == 0) 1 else 0
