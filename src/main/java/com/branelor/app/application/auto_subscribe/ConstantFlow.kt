/*
 * Turns a stream of notification resources into a stream of the constant 1, one per upstream
 * value, via MapEmitter. SubscribeCountFetcher sums these.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class ConstantFlow(
    private val upstream: Flow<Resource<NotificationModel>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MapEmitter(collector))
    }
}
