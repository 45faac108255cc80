/*
 * Ties student, class and assignment ids to review and turn-in flags, grades, timestamps, names
 * and an embedded Content.
 */
package app.assignments.model

/**
 * Defaults are blank strings, false flags and an empty Content, so Submission() needs no
 * arguments.
 */
data class Submission(
    val id: String = "",

    val classId: String = "",

    val studentId: String = "",

    val assignmentId: String = "",

    val reviewed: Boolean = false,

    val turnedIn: Boolean = false,

    val grade: String = "",

    val draftGrade: String = "",

    val createdAt: String = "",

    val updatedAt: String = "",

    val turnedInAt: String = "",

    val reviewedAt: String = "",

    val content: Content = Content(),

    val firstName: String = "",

    val lastName: String = ""
)
