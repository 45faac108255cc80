package directories

import directoriesdto.DirectoriesResponse
import directoriesmodel.DirectoriesPage
import scores.Paginator

/** A directory response as a page, with the directory's counts. */
class DirectoriesMapper : Paginator() {
    fun mapResponse(response: DirectoriesResponse?, pageSize: Int): DirectoriesPage {
        // A null response or null item list gives an empty page, not an error.
        val items = response?.items.orEmpty()
        val paginated = paginate(response?.meta, items.size, 1)
        return DirectoriesPage(items, paginated.total, paginated.pages)
    }
}
