/*
 * Fetches one page of class assignments for an endpoint, page size and filter. It maps the list
 * DTO into an AssignmentsList holding the mapped assignments, the previous and next page tokens,
 * and the page and item totals.
 */
package paging

import app.assignments.model.AssignmentsList
import app.dto.AssignmentsListDTO
import app.network.resource.NetworkBoundResource

class AssignmentsPageSource(
    val dependencies: PagingDependencies,
    val endpoint: String,
    val pageSize: Int,
    val filter: String
): NetworkBoundResource<AssignmentsList, AssignmentsListDTO>() {
    override fun mapDtoToModels(response: AssignmentsListDTO?): AssignmentsList {
        val assignments = response?.assignments?.map{ dependencies.mapper.mapAssignment(it) } ?: emptyList()
        // totalPages stays null when absent, while totalItems falls back to 1 and missing tokens
        // become empty strings.
        val totalPages = response?.pageInfoDTO?.totalPages?.toInt()
        val totalItems = response?.pageInfoDTO?.totalItems?.toInt() ?: 1
        val previousToken = response?.previousPageToken ?: ""
        val nextPageToken = response?.nextPageToken ?: ""
        return AssignmentsList(assignments, nextPageToken, previousToken, totalPages, totalItems)
    }

    override fun mapModelsToDto(response: AssignmentsList?): AssignmentsList {
        // Ignores the given model and returns an empty AssignmentsList.
        return AssignmentsList()
    }

    override suspend fun fetchRemote() = dependencies.api.getClassAssignments(endpoint, pageSize, filter)
}
