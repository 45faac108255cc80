/*
 * Acts as the scan step. It toggles one notification group for the user, waits for the first
 * non-loading response and returns the running count plus 1.
 */
package com.branelor.app.application.auto_subscribe

import kotlinx.coroutines.flow.first
import notification.NotificationModel

internal class SubscribeCountFetcher(private val worker: AutoSubscribeWorker, private val userId: Long) :
    suspend (Int, NotificationModel) -> Int {
    override suspend fun invoke(accumulator: Int, value: NotificationModel): Int {
        // A null notification name is sent as an empty string.
        val toggleNotificationGroup = worker.notificationsRepository.toggleNotificationGroup(
            value.notificationName ?: "", value.notificationId, userId, true
        )
        val notifications =
            ConstantFlow(LoadingFilterFlow(toggleNotificationGroup)).first()
        return accumulator + notifications
    }
}
