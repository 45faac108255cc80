package model

/** A class (room) the user belongs to, with its teachers. */
data class ContentHeaderModel(
    val className: String = "",
    val colorCode: String = "",
    val classId: String = "",
    val teachers: List<TeacherModel> = emptyList(),
    val roomId: Long = 0L,
)

/**
 * Every field has a default, so a teacher can be built from partial data.
 */
data class TeacherModel(
    val id: String = "",
    val avatarUrl: String = "",
    val classCount: Int = 0,
    val email: String = "",
    val entityType: String = "",
    val firstName: String = "",
    val lastName: String = "",
)
