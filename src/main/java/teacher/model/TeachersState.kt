package teacher.model

/** The teachers a class info screen lists, the owner first. */
data class TeachersState(val teachers: List<Teacher> = emptyList())
