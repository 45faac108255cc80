package app.dining

import app.pagination.BaseListDataSource
import app.providers.Menu
import app.providers.MenuList
import app.providers.TextPair
import app.network.resource.Resource
import feed.data.MenusPagingSource
import feed.data.MenusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

/**
 * DataSource class responsible for loading paginated menu data.
 */
class DiningPaginationDataSource(private val repository: MenusRepository, private val diningId: Long?) :BaseListDataSource<Menu, MenuList>() {

    // Flow to observe metadata related to the loaded pages
    val disclaimerState = MutableStateFlow(TextPair())

    // Load a page of data based on provided parameters (page and pageSize)
    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<MenuList>> =
        MenusPagingSource(repository, pageSize, diningId, page).flow.onEach {
            // Once a page is loaded, its metadata is published when it changed
            if (it is Resource.Success) {
                // The disclaimer is taken from the page's sort field.
                val incomingDisclaimer = it.data.sort
                // A page without a sort value keeps the previous disclaimer, and an equal value is
                // not published again.
                if (incomingDisclaimer != null && disclaimerState.value != incomingDisclaimer) {
                    disclaimerState.value = incomingDisclaimer
                }
            }
        }

    override fun toItems(data: MenuList): MutableList<Menu> = data.directory.toMutableList()
    /**
     * The totals come from the response's pageSize and page fields, not from counting the items.
     */
    override fun getTotalCount(data: MenuList): Int = data.pageSize
    override fun getPageCount(data: MenuList): Int = data.page

}
