/*
 * Hides Resource.Loading from collectors through FilterEmitter. Because ConstantFlow sits on top,
 * the value counted is the first non-loading toggle response.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel

internal class LoadingFilterFlow(
    private val upstream: Flow<Resource<NotificationModel>>
) : Flow<Resource<NotificationModel>> {
    override suspend fun collect(collector: FlowCollector<Resource<NotificationModel>>) {
        upstream.collect(FilterEmitter(collector))
    }
}
