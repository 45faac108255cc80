package feed.data

import app.menu.model.MenusResponse
import app.providers.Menu
import app.providers.MenuList
import app.providers.TextPair
import network.NetworkResource
import retrofit2.Response
import util.toCalendar
import java.util.Calendar
import java.util.Locale

class CombinedFeedPagingSource(
    val repository: FeedRepository,
    val sectionId: Int,
    val filterId: Long?,
    val page: Int
) : NetworkResource<MenusResponse, MenuList>() {
    override suspend fun fetchResponse(): Response<MenusResponse> {
        return repository.api.fetchMenus(filterId, page, sectionId)
    }

    /**
     * Builds one page of menus; a null response or null menu list yields an empty list, and
     * missing fields fall back to empty strings or id 0.
     */
    override fun mapResponse(response: MenusResponse?): MenuList {
        val menus = ArrayList<Menu>()
        // map is used only for its side effect of filling menus; its result is discarded.
        response?.menus?.map {
            val date = it.date ?: ""
            val menu = Menu(
                it.id ?: 0L,
                date,
                it.title ?: "",
                it.description ?: "",
                it.imageUrl ?: "",
                it.category ?: "",
                it.link ?: "",
                it.location ?: "",
                it.details ?: "",
            )
            // Split the menu date into display parts for the list header
            date.toCalendar()?.let { calendar ->
                menu.month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
                menu.dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ?: ""
                menu.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
            menus.add(menu)
        }
        // Page info is derived from the response meta plus how many menus were actually mapped, so
        // it is computed after the loop.
        val pageInfo = repository.mapper.mapPageInfo(response?.meta, menus.size, sectionId)
        val meta = response?.meta
        return MenuList(
            menus,
            pageInfo.currentPage,
            pageInfo.totalPages,
            TextPair(meta?.disclaimer?.fdaStatement, meta?.disclaimer?.mobileLinkText),
        )
    }

    override fun emptyResult(response: MenusResponse?): MenuList {
        return MenuList()
    }

    override fun isRefreshable(): Boolean {
        return false
    }
}
