/*
 * Loads one page of directories as a NetworkBoundResource. fetchRemote asks the API for the given
 * page, page size and filter, and the repository's shared mapper turns the response into a
 * DirectoriesPage using the same page size.
 */
package directories

import app.network.resource.NetworkBoundResource
import directoriesdto.DirectoriesResponse
import directoriesmodel.DirectoriesPage
import retrofit2.Response

class DirectoriesPagingSource(

    val repository: DirectoriesRepository,
    val pageSize: Int,
    val filterId: Long?,
    val page: Int
) : NetworkBoundResource<DirectoriesPage, DirectoriesResponse>() {

    /**
     * A null filterId is dropped from the query rather than sent.
     */
    override suspend fun fetchRemote(): Response<DirectoriesResponse> {

        return repository.api.fetchDirectories(filterId, page, pageSize)
    }

    /**
     * The counts come from the response's paging part, or from the page itself without it.
     */
    override fun mapDtoToModels(response: DirectoriesResponse?): DirectoriesPage =
        repository.mapper.mapResponse(response, pageSize)

    /**
     * Gives an empty page whatever it receives, so nothing from the model is carried back.
     */
    override fun mapModelsToDto(response: DirectoriesPage?): DirectoriesPage = DirectoriesPage()
}
