package app.classes.model

import app.common.Meta
import scores.Paginator

/** Works out a numbered page's neighbour keys from the paging part of its response. */
class NotificationPageKeyMapper : Paginator() {
    data class PageKeys(val previousKey: Int?, val nextKey: Int?)

    /**
     * The keys come from Paginator; a null key means there is no page that way.
     */
    fun getPageKeys(meta: Meta?, size: Int, page: Int): PageKeys =
        paginate(meta, size, page).let { PageKeys(it.prev, it.next) }
}
