/*
 * Loads one page of dining menus through the repository's API and converts the response into a
 * MenuList. fetchRemote passes filterId, page and pageSize to the API. mapDtoToModels turns each
 * menu record into a Menu and replaces missing fields with zero or empty text. It adds short
 * month, weekday and day-of-month labels to each menu, then uses the repository mapper to work out
 * the page totals. mapModelsToDto ignores its input and returns an empty MenuList.
 */
package feed.data

import app.menu.model.MenusResponse
import app.providers.Menu
import app.providers.MenuList
import app.providers.TextPair
import app.network.resource.NetworkBoundResource
import app.utils.parseCalendar
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

class MenusPagingSource(
    val repository: MenusRepository,
    val pageSize: Int,
    val filterId: Long?,
    val page: Int
) : NetworkBoundResource<MenuList, MenusResponse>() {
    override suspend fun fetchRemote(): Response<MenusResponse> {
        return repository.api.fetchMenus(filterId, page, pageSize)
    }

    /**
     * A null response, or one without menus, gives an empty list, but mapPageInfo is still called
     * with a null meta and a count of 0.
     */
    override fun mapDtoToModels(response: MenusResponse?): MenuList {
        val menus = ArrayList<Menu>()
        // The map result is discarded. Each menu is added to menus in response order.
        response?.menus?.map {
            val date = it.date ?: ""
            val menu = Menu(
                it.id ?: 0L,
                it.name ?: "",
                it.breakfast ?: "",
                it.lunch ?: "",
                it.dinner ?: "",
                date,
            )
            // Split the menu date into display parts for the list header
            parseCalendar(date)?.let { calendar ->
                menu.month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
                menu.dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ?: ""
                // If the date cannot be parsed, the month and weekday labels stay unset. The day
                // of month is not zero-padded, so the 5th becomes "5".
                menu.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
            menus.add(menu)
        }
        // Page totals come from the response meta together with how many menus this page actually
        // returned.
        val pageInfo = repository.mapper.mapPageInfo(response?.meta, menus.size, pageSize)
        val meta = response?.meta
        // The dining pages read page as the count of pages and pageSize as the count of menus.
        return MenuList(
            menus,
            pageInfo.totalPages,
            pageInfo.totalCount,
            TextPair(meta?.disclaimer?.fdaStatement, meta?.disclaimer?.mobileLinkText),
        )
    }

    /**
     * Returns an empty MenuList whatever it is given.
     */
    override fun mapModelsToDto(response: MenuList?): MenuList {
        return MenuList()
    }

    /**
     * Always false.
     */
    fun isRefreshable(): Boolean {
        return false
    }
}
