/*
 * Holds a post author's id and first and last names.
 */
package stream

data class Author(
    val authorId: String,
    val firstName: String,
    val lastName: String
)
