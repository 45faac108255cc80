package app.organization.media

import app.notifications.model3.NotificationsList
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow
import media.MediaPager
import media.MediaRepository
import resource.Resource

class MediaPagingSource(
    val repository: MediaRepository
) : BaseListDataSource<NotificationsList>() {
    /**
     * Each page opens its own MediaPager flow, so loading states and errors are emitted per page.
     */
    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<NotificationsList>> {
        return MediaPager(repository, pageSize, page).flow
    }

    override fun toItems(data: NotificationsList): List<*> {
        return data.notifications
    }

    /**
     * Totals come straight from the response, so the pager trusts the server's counts over the
     * size of the list.
     */
    override fun getTotalCount(data: NotificationsList): Int {
        return data.totalCount
    }

    override fun getPageCount(data: NotificationsList): Int {
        return data.totalPages
    }
}
