/*
 * Bundles the events API and the page-key mapper that NotificationPagingSource reads.
 */
package app.notifications.paging

import app.classes.model.NotificationPageKeyMapper
import events.api.EventsApi

class NotificationRepository(
    val api: EventsApi,
    val mapper: NotificationPageKeyMapper
)
