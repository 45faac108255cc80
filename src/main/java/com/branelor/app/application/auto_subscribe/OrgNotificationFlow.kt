/*
 * Turns each notification group list resource into only the groups of one organization via
 * OrgNotificationMapEmitter. NotificationsFlatMapLatest reads just the first such list.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel
import app.organization.model.OrganizationInfo

internal class OrgNotificationFlow(
    private val upstream: Flow<Resource<List<NotificationModel>>>,
    private val organization: OrganizationInfo
) : Flow<List<NotificationModel>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationModel>>) {
        upstream.collect(OrgNotificationMapEmitter(collector, organization))
    }
}
