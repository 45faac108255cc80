/*
 * Loads notifications page by page from a MediaRepository. It builds a MediaPager flow for each
 * requested page and reads the items, total count and page count out of each NotificationsList for
 * BaseListDataSource.
 */
package app.organization.media

import app.network.resource.Resource
import app.notifications.model3.Notification
import app.notifications.model3.NotificationsList
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow
import media.MediaPager
import media.MediaRepository

class MediaPagingSource(
    val repository: MediaRepository
) : BaseListDataSource<Notification, NotificationsList>() {
    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<NotificationsList>> {
        // A new MediaPager is built on every call, so each page load gets its own flow for that
        // page number and size.
        return MediaPager(repository, pageSize, page).flow
    }

    override fun toItems(data: NotificationsList): MutableList<Notification> {
        // toMutableList makes a new list, so changes to the returned items leave
        // data.notifications untouched.
        return data.notifications.toMutableList()
    }

    override fun getTotalCount(data: NotificationsList): Int {
        return data.totalCount
    }

    override fun getPageCount(data: NotificationsList): Int {
        return data.totalPages
    }
}
