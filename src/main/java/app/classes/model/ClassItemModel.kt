package app.classes.model

/**
 * A class on the home screen, with the names it is shown under.
 */
data class ClassItemModel(
    val classroomId: Long,
    val code: String,
    val description: String,
    val color: String,
    val active: Boolean,
    val name: String,
    val teacher: String,
    val subject: String,
    val grade: String,
    val displayName: String,
    val displayTeacher: String,
    val nameWithTeacher: String,
    val lastUpdated: Long
)
