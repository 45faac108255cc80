package feed.data

import menu.MenuMapper
import service.MenusApi

/**
 * Holds the menus API and mapper that CombinedFeedPagingSource reads directly; it has no methods
 * of its own.
 */
class FeedRepository(val api: MenusApi, val mapper: MenuMapper) {

}
