/*
 * Forwards only Resource.Success notification group lists. OrgNotificationFlow's first() therefore
 * waits past loading and error states for real data.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class SuccessListFilterEmitter(
    private val collector: FlowCollector<Resource<List<NotificationModel>>>
) : FlowCollector<Resource<List<NotificationModel>>> {

    override suspend fun emit(value: Resource<List<NotificationModel>>) {
        if (value is Resource.Success) collector.emit(value)
    }
}
