package groups

/** A push group row of the settings, or with viewType 1 the header of its school. */
data class GroupUi(
    val id: Long = 0L,
    val name: String = "",
    val schoolId: Long = 0L,
    val viewType: Int = 0
)
