package paging

import app.assignments.model.AssignmentsList
import app.dto.AssignmentsListDTO
import app.network.resource.NetworkBoundResource

class PagedFormDetailSource(
    val dependencies: PagingDependencies,
    val endpoint: String,
    val pageSize: Int,
    val filter: String
): NetworkBoundResource<AssignmentsList, AssignmentsListDTO>() {
    override fun processResponse(response: AssignmentsListDTO?): AssignmentsList {
        // A missing response or list gives no assignments, not an error.
        val assignments = response?.assignments?.map{ dependencies.mapper.mapAssignment(it) } ?: emptyList()
        val totalPages = response?.pageInfo?.totalPages?.toInt()
        // The item total defaults to 1, while totalPages stays null when absent.
        val totalItems = response?.pageInfo?.totalItems?.toInt() ?: 1
        // Missing page tokens become empty strings, not null.
        val previousToken = response?.previousPageToken ?: ""
        val nextPageToken = response?.nextPageToken ?: ""
        return AssignmentsList(assignments, previousToken, nextPageToken, totalPages, totalItems)
    }

    override fun shouldFetch(): Boolean {
        // This source never reports a need to fetch.
        return false
    }

    override fun createEmptyResult(response: AssignmentsList?): AssignmentsList {
        return AssignmentsList()
    }

    override suspend fun fetchFromNetwork() = dependencies.api.getClassAssignments(endpoint, pageSize, filter)
}
