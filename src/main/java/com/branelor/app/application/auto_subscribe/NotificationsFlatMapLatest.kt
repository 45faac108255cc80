/*
 * For one organization, takes the first successful group list and keeps that organization's
 * groups. It then toggles each group for the user in order. When the running count reaches the
 * number of groups, it saves the subscribed flag and emits the success Result that ends the
 * worker.
 */
package com.branelor.app.application.auto_subscribe

import androidx.work.ListenableWorker
import app.notifications.repository.NotificationGroupsResource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import app.organization.model.OrganizationInfo

internal class NotificationsFlatMapLatest(private val worker: AutoSubscribeWorker, private val userId: Long) :
    suspend (FlowCollector<Any?>, OrganizationInfo) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, organization: OrganizationInfo) {
        val notificationGroupsResource = NotificationGroupsResource(worker.notificationsRepository).flow
        val notificationGroups =
            OrgNotificationFlow(SuccessListFlow(notificationGroupsResource), organization).first()
        //toggling push notification groups to subscribe
        val flow = notificationGroups
            .asFlow()
            .scan(0, SubscribeCountFetcher(worker, userId))
            // continue only once every group has been toggled
            .filter { it == notificationGroups.size }
            .onEach(SubscriptionPreferenceSaver(worker))
            .map { ListenableWorker.Result.success() }
        // With three groups, scan emits 0, 1, 2 and 3, and only 3 passes the filter. With no
        // groups, the seed 0 equals size 0, so the flag is saved and success is emitted without
        // any toggle call.
        collector.emitAll(flow)
    }
}
