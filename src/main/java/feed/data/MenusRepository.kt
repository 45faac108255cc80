package feed.data

import menu.MenuMapper
import service.MenusApi

/**
 * Holds the menus API and mapper that MenusPagingSource reads directly; it has no methods
 * of its own.
 */
class MenusRepository(val api: MenusApi, val mapper: MenuMapper) {

}
