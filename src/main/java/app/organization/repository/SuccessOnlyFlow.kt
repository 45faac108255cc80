/*
 * Filters a languages Resource flow so only Resource.Success values reach the collector. Any other
 * Resource variant is dropped, and collection ends when upstream ends.
 */
package app.organization.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.Language
import app.network.resource.Resource

class SuccessOnlyFlow(val upstream: Flow<Resource<List<Language>>>) : Flow<Resource<List<Language>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<Language>>>) {
        upstream.collect { resource ->
            if (resource is Resource.Success) collector.emit(resource)
        }
    }
}
