/*
 * Ignores the resource's content and emits 1 for each value. An error response therefore counts
 * toward the toggle total exactly like a success.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class MapEmitter(private val collector: FlowCollector<Int>) : FlowCollector<Resource<NotificationModel>> {
    override suspend fun emit(value: Resource<NotificationModel>) {
        collector.emit(1)
    }
}
