/*
 * Loads one page of notification events and converts it into a NotificationItemPage for the
 * NetworkBoundResource pipeline. fetchRemote sends the page, filter and size given to the
 * constructor. mapDtoToModels turns the returned items into display models and asks the
 * repository's mapper for the neighbouring page keys.
 */
package app.notifications.paging

import app.classes.model.NotificationItemModel as ClassItemModel
import app.classes.model.NotificationItemPage
import app.network.resource.NetworkBoundResource
import app.utils.toDisplayDate
import app.utils.toDisplayDateOnly
import retrofit2.Response

class NotificationPagingSource(
    private val notificationsRepository: NotificationRepository,
    private val page: Int,
    private val organizationId: Long?,
    private val filter: String,
    private val pageSize: Int
) : NetworkBoundResource<NotificationItemPage, NotificationsPageResponse>() {

    override fun shouldFetch(data: NotificationItemPage?): Boolean = false

    override suspend fun fetchRemote(): Response<NotificationsPageResponse> {
        return notificationsRepository.api.fetchEvents(
            organizationId = organizationId,
            filter = filter,
            limit = pageSize,
            page = page
        )
    }

    override fun mapDtoToModels(response: NotificationsPageResponse?): NotificationItemPage {
        // A null response or item list gives an empty list. A missing id becomes 0 and missing
        // strings become empty, but the display dates are formatted from the raw, possibly null,
        // start and end dates.
        val events = response?.items()?.map {
            ClassItemModel(
                id = it.id() ?: 0,
                title = it.title().orEmpty(),
                subtitle = it.subtitle().orEmpty(),
                message = it.message().orEmpty(),
                isRead = it.isRead(),
                startDate = it.startDate().orEmpty(),
                endDate = it.endDate().orEmpty(),
                type = it.type().orEmpty(),
                author = it.author().orEmpty(),
                startDisplayDate = it.startDate().toDisplayDate(),
                endDisplayDate = it.endDate().toDisplayDate(),
                date = "${it.startDate().toDisplayDateOnly()} - ${it.endDate().toDisplayDateOnly()}"
            )
        }.orEmpty()
        // Page keys come from the response body, the number of mapped items and the current page,
        // so an empty result passes a count of 0.
        val pagination = notificationsRepository.mapper.getPageKeys(response?.body(), events.size, page)
        return NotificationItemPage(
            items = events,
            previousKey = pagination.previousKey,
            nextKey = pagination.nextKey
        )
    }

    /**
     * Ignores the model it is given and returns a default, empty page.
     */
    override fun mapModelsToDto(model: NotificationItemPage?): NotificationItemPage {
        return NotificationItemPage()
    }
}
