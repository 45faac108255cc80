/*
 * For one user id, keeps only successful organization loads and takes the first organization of
 * each list. NotificationsFlatMapLatest then subscribes that organization's groups, and its
 * results are re-emitted to the worker. A newly emitted organization cancels the subscription
 * still running for the previous one.
 */
package com.branelor.app.application.auto_subscribe

import app.organization.repository.OrganizationsResource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal class FlatMapOrganizations(private val worker: AutoSubscribeWorker) : suspend (FlowCollector<Any?>, Long) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, userId: Long) {
        //list of organizations
        val flow = ListFlow(SuccessFlow(OrganizationsResource(worker.organizationRepository, false).flow))
            .transformLatest(NotificationsFlatMapLatest(worker = worker, userId = userId))
        collector.emitAll(flow)
    }
}
