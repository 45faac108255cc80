/*
 * Wraps an upstream flow of untyped lists. It re-emits each list after the repository's mapper
 * turns it into OrganizationInfo sections, one downstream emission per upstream item.
 */
package app.organization.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.model.OrganizationInfo

class SchoolListFlow(val upstream: Flow<List<Any>>, val repository: OrganizationRepository) : Flow<List<OrganizationInfo>> {
    override suspend fun collect(collector: FlowCollector<List<OrganizationInfo>>) {
        // A new SchoolListCollector is made for each upstream item. It keeps nothing between items
        // and only passes the item through mapToSections to the downstream collector.
        upstream.collect { item ->
            SchoolListCollector(collector, repository).emit(item)
        }
    }

    class SchoolListCollector(val collector: FlowCollector<List<OrganizationInfo>>, val repository: OrganizationRepository) : FlowCollector<List<Any>> {
        override suspend fun emit(value: List<Any>) {
            val list = repository.mapper.mapToSections(value)
            collector.emit(list)
        }
    }
}
