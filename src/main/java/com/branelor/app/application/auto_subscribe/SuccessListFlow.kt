/*
 * Restricts the notification groups resource flow to Success values through
 * SuccessListFilterEmitter. This lets NotificationsFlatMapLatest's first() resolve on the first
 * successful group list.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class SuccessListFlow(
    private val upstream: Flow<Resource<List<NotificationModel>>>
) : Flow<Resource<List<NotificationModel>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<NotificationModel>>>) {
        upstream.collect(SuccessListFilterEmitter(collector))
    }
}
