/*
 * Drops Resource.Loading values and passes every other resource on unchanged, success or not. A
 * later first() therefore waits for a finished toggle response.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class FilterEmitter(
    private val collector: FlowCollector<Resource<NotificationModel>>
) : FlowCollector<Resource<NotificationModel>> {
    override suspend fun emit(value: Resource<NotificationModel>) {
        if (value !is Resource.Loading) {
            collector.emit(value)
        }
    }

}
