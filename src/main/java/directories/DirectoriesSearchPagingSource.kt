/*
 * Runs a directory text search as a NetworkBoundResource and maps the result with the same mapper
 * as the paged fetch.
 */
package directories

import app.network.resource.NetworkBoundResource
import directoriesdto.DirectoriesResponse
import directoriesmodel.DirectoriesPage
import retrofit2.Response

class DirectoriesSearchPagingSource(

    val repository: DirectoriesRepository,
    val pageSize: Int,
    val filterId: Long?,
    val searchText: String
) : NetworkBoundResource<DirectoriesPage, DirectoriesResponse>() {

    override suspend fun fetchRemote(): Response<DirectoriesResponse> {

        // The page size is not sent with the search; it is used only when the mapper works out the
        // counts.
        return repository.api.searchDirectories(filterId, searchText)
    }

    override fun mapDtoToModels(response: DirectoriesResponse?): DirectoriesPage =
        repository.mapper.mapResponse(response, pageSize)

    /**
     * Gives an empty page whatever it receives.
     */
    override fun mapModelsToDto(response: DirectoriesPage?): DirectoriesPage = DirectoriesPage()
}
