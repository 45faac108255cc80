/*
 * Emits the first organization of each resource's data. An empty list makes first() throw, which
 * the worker turns into a failure Result.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.OrganizationInfo

internal class ListMapEmitter(
    private val collector: FlowCollector<OrganizationInfo>
) : FlowCollector<Resource<List<OrganizationInfo>>> {
    override suspend fun emit(value: Resource<List<OrganizationInfo>>) =
        collector.emit(value.data.first())
}
