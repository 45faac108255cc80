/*
 * Holds two optional strings; MenuList uses one as its sort value.
 */
package app.providers

class TextPair(
    val first: String? = null,
    val second: String? = null,
)
