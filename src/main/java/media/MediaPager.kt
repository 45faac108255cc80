/*
 * Fetches one page of notifications through the repository's API and turns the reply into a
 * notification list, with its page and total counts.
 */
package media

import app.network.resource.NetworkBoundResource
import app.notifications.model.NotificationsResponse
import app.notifications.model3.Notification
import app.notifications.model3.NotificationsList

/**
 * Loads one page of notifications; the page counts come from the response's meta.
 */
class MediaPager(
    val repository: MediaRepository,
    val pageSize: Int,
    val page: Int
) : NetworkBoundResource<NotificationsList, NotificationsResponse>() {

    override suspend fun fetchRemote() = repository.api.fetchNotifications(page, pageSize)

    /**
     * The date text joins month and day with a space and skips a null one; a missing meta counts
     * as one page and zero items.
     */
    override fun mapDtoToModels(model: NotificationsResponse?) = NotificationsList(
        model?.notifications.orEmpty().map {
            Notification(it.message.orEmpty(), listOfNotNull(it.month, it.day).joinToString(" "))
        },
        model?.meta?.totalPages ?: 1,
        model?.meta?.totalCount ?: 0
    )

    override fun mapModelsToDto(model: NotificationsList?) = model ?: NotificationsList()
}
