/*
 * Fetches a single assignment from the given endpoint, and its NetworkBoundResource hooks map the
 * DTO to an Assignment model through the shared assignment mapper.
 */
package paging

import app.assignments.model.Assignment
import app.dto.AssignmentDTO
import app.network.resource.NetworkBoundResource

class AssignmentSource(
    val dependencies: PagingDependencies,
    val endpoint: String
): NetworkBoundResource<Assignment, AssignmentDTO>() {
    override fun mapDtoToModels(response: AssignmentDTO?): Assignment {
        return dependencies.mapper.mapAssignment(response)
    }

    override fun mapModelsToDto(response: Assignment?): Assignment {
        // A null model is replaced with an empty Assignment.
        return response ?: Assignment()
    }

    override suspend fun fetchRemote() = dependencies.api.getAssignment(endpoint)
}
