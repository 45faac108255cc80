/*
 * Flattens a directory response into one DirectoriesPage. mapResponse converts pinned, then
 * regular, then archived items with mapItem, then passes the combined count and the caller's
 * offset to the inherited paginate. A null response or group adds no entries.
 */
package app.mapper

import app.dto.DirectoriesResponse
import app.dto.DirectoryItem
import app.model.DirectoriesPage
import app.model.DirectoryEntry
import scores.Paginator
import app.util.toMillis

class ClassListMapper :
    Paginator() {

    fun mapResponse(
        response: DirectoriesResponse?,
        offset: Int,
    ): DirectoriesPage {
        val teachers = mutableListOf<DirectoryEntry>()
        // map is used only to append, and this order sets the order of entries in the page.
        response?.pinned?.map { teachers.add(mapItem(it)) }
        response?.regular?.map { teachers.add(mapItem(it)) }
        response?.archived?.map { teachers.add(mapItem(it)) }

        // The pair's first becomes hasNextPage and its second nextOffset; the size counts all
        // three groups.
        val page = paginate(
            page = response?.page,
            sizeOfList = teachers.size,
            newOffset = offset
        )

        return DirectoriesPage(
            teachers = teachers,
            hasNextPage = page.first,
            nextOffset = page.second
        )
    }

    private fun mapItem(
        item: DirectoryItem,
    ): DirectoryEntry {
        // With no space in fullName, indexOf gives -1, so both names become the whole name: "Cher"
        // yields Cher and Cher, "Ann Lee Smith" yields Ann and Lee Smith.
        return DirectoryEntry(
            createdAt = item.createdAt.toMillis(),
            entityType = item.entityType.orEmpty(),
            // Missing first/last names are taken from the full name, split at its first space
            firstName = item.firstName
                ?: item.fullName.orEmpty().substringBefore(" "),
            lastName = item.lastName
                ?: item.fullName.orEmpty().substring(item.fullName.orEmpty().indexOf(" ") + 1),
            fullName = item.fullName.orEmpty(),
            email = item.email.orEmpty(),
            position = item.position.orEmpty(),
            phone = item.phone.orEmpty(),
            role = item.role.orEmpty(),
            avatarUrl = item.avatarUrl.orEmpty(),
            id = item.id.orEmpty(),
        )
    }
}
