package directories

/**
 * Directories are mapped with the directories' mapper, which both directory sources share.
 */
class DirectoriesRepository(

val api: DirectoriesApi,
val mapper: DirectoriesMapper
)
