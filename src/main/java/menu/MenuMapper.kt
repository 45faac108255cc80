package menu

import app.menu.model.DiningMetaResponse

/** Reads how many pages and menus a menus response tells of. */
class MenuMapper {
    data class PageInfo(val totalPages: Int, val totalCount: Int)

    /**
     * Without meta the list counts as one page holding the count given.
     */
    fun mapPageInfo(meta: DiningMetaResponse?, count: Int, pageSize: Int) =
        PageInfo(meta?.totalPages ?: 1, meta?.totalCount ?: count)
}
