package scores

import app.common.Meta
import app.dto.PageInfoDTO

/**
 * Works out a numbered page's neighbours and the list's size from a response's paging part; a
 * response without it counts as one page of what it holds.
 */
open class Paginator {
    data class Paginated(val prev: Int?, val next: Int?, val total: Int, val pages: Int)

    fun paginate(meta: Meta?, size: Int, page: Int): Paginated {
        val pages = meta?.totalPages ?: 1
        /**
         * Page 2 of 3 gives prev 1 and next 3; page 1 has no prev, the last page no next; without
         * meta the total is the size given.
         */
        return Paginated(if (page > 1) page - 1 else null, if (page < pages) page + 1 else null, meta?.totalCount ?: size, pages)
    }

    /**
     * For a list read by offset: whether items follow the [sizeOfList] read at [newOffset] (a page
     * without its info has none after it), and the offset the next read starts at.
     */
    fun paginate(page: PageInfoDTO?, sizeOfList: Int, newOffset: Int): Pair<Boolean, Int> {
        val nextOffset = newOffset + sizeOfList
        // 20 read at offset 40 of 70 gives true and 60; a missing or non-numeric total counts as
        // 0, so false.
        return Pair(nextOffset < (page?.totalItems?.toIntOrNull() ?: 0), nextOffset)
    }
}
