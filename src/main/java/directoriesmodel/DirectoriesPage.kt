package directoriesmodel

import directoriesdto.DirectoryDTO

/** One page of the staff directory, with how many members and pages it has. */
data class DirectoriesPage(
    val items: List<DirectoryDTO> = emptyList(),
    val totalCount: Int = 0,
    val pageCount: Int = 0
)
