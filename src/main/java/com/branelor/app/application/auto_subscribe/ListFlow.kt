/*
 * Exposes only the first organization of each upstream resource's list, mapping through
 * ListMapEmitter. The upstream is already limited to successes.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.OrganizationInfo

internal class ListFlow(private val upstream: Flow<Resource<List<OrganizationInfo>>>) : Flow<OrganizationInfo> {
    override suspend fun collect(collector: FlowCollector<OrganizationInfo>) {
        upstream.collect(ListMapEmitter(collector))
    }
}
