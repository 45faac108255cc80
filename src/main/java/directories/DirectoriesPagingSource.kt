package directories

import app.network.resource.NetworkResource
import directoriesdto.DirectoriesResponse
import directoriesmodel.DirectoriesPage
import retrofit2.Response

/**
 * Loads one page of the directory listing, keyed by filter, page number and page size.
 */
class DirectoriesPagingSource(

    val repository: DirectoriesRepository,
    val pageSize: Int,
    val filterId: Long?,
    val page: Int
) : NetworkResource<DirectoriesResponse, DirectoriesPage>() {

    override suspend fun fetch(): Response<DirectoriesResponse> {

        return repository.api.fetchDirectories(filterId, page, pageSize)
    }

    /**
     * The pageSize passed here lets the mapper work out whether more pages follow.
     */
    override fun mapResponse(response: DirectoriesResponse?): DirectoriesPage =
        repository.mapper.mapResponse(response, pageSize)

    override fun mapError(response: DirectoriesResponse?): DirectoriesPage = DirectoriesPage()

    override fun shouldCache(): Boolean = false
}
