/*
 * Filters each resource's data to groups whose orgId equals the held organization's id. It emits
 * the result even when empty, which the caller treats as zero groups to toggle.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import notification.NotificationModel
import app.organization.model.OrganizationInfo

internal class OrgNotificationMapEmitter(
    private val collector: FlowCollector<List<NotificationModel>>,
    private val organization: OrganizationInfo
) : FlowCollector<Resource<List<NotificationModel>>> {

    override suspend fun emit(value: Resource<List<NotificationModel>>) {
        collector.emit(value.data.filter {
            it.orgId == organization.id
        })
    }

}
