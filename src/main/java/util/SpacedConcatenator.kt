package util

/** Joins parts with a space between each two. */
object SpacedConcatenator {
    /**
     * Empty parts still add their spaces; no arguments gives an empty string.
     */
    fun join(vararg parts: String): String = parts.joinToString(" ")
}
