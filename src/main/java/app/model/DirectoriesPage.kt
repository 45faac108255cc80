package app.model

/** A page of a class's directory, whether another follows and the offset it starts at. */
data class DirectoriesPage(
    val teachers: List<DirectoryEntry> = emptyList(),
    val hasNextPage: Boolean = false,
    val nextOffset: Int = 0
)

/** One member of the directory, [createdAt] in epoch milliseconds. */
data class DirectoryEntry(
    val createdAt: Long,
    val entityType: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val email: String,
    val position: String,
    val phone: String,
    val role: String,
    val avatarUrl: String,
    val id: String
)
