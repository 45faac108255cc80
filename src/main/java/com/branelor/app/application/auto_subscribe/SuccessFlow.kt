/*
 * Wraps the organizations resource flow so collectors see only Success values, filtering through
 * SuccessFilterEmitter. Loading and error states never reach ListFlow's first() on their data.
 */
package com.branelor.app.application.auto_subscribe

import app.network.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.OrganizationInfo

internal class SuccessFlow(
    private val upstream: Flow<Resource<List<OrganizationInfo>>>
) : Flow<Resource<List<OrganizationInfo>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<OrganizationInfo>>>) {
        upstream.collect(SuccessFilterEmitter(collector))
    }
}
