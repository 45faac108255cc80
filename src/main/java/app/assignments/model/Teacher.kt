/*
 * Holds a teacher's ids, names and avatar URL, all defaulting to empty strings.
 */
package app.assignments.model

data class Teacher(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
)
