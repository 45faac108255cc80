/*
 * Holds a teacher for display; fullName joins both names with a space.
 */
package app.assignment.model

data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "") {
    val fullName = "$firstName $lastName"
}
