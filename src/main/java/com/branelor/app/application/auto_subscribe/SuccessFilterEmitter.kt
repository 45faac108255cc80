/*
 * Passes on only Resource.Success organization lists and drops every other state. ListMapEmitter
 * downstream therefore reads data only from successful loads.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.OrganizationInfo

internal class SuccessFilterEmitter(
    private val collector: FlowCollector<Resource<List<OrganizationInfo>>>
) : FlowCollector<Resource<List<OrganizationInfo>>> {
    override suspend fun emit(value: Resource<List<OrganizationInfo>>) {
        if (value is Resource.Success) collector.emit(value)
    }
}
