package directories

import app.mapper.ClassListMapper

/**
 * Directories are mapped with ClassListMapper, which both directory sources share.
 */
class DirectoriesRepository(

val api: DirectoriesApi,
val mapper: ClassListMapper
)
