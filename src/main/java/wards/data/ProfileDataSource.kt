/*
 * Fetches the current user's info from the whoami endpoint and writes the mapped user into the
 * repository's profile state.
 */
package wards.data

import app.network.resource.NetworkBoundResource
import app.rooms.RoomsUser
import rooms.RoomsInfoDTO

class ProfileDataSource(
    private val repository: WardsRepository
) : NetworkBoundResource<Any, RoomsInfoDTO>() {

    override suspend fun fetchRemote() = repository.api.getWhoAmI()

    override fun mapDtoToModels(response: RoomsInfoDTO?): Any {
        with(response) {
            repository.profileState.value = repository.mapper.mapUserInfoDTOToUI(response)
        }
        // Returns the profile just written, read back through the repository's read-only view.
        return repository.profile.value
    }

    override fun mapModelsToDto(data: Any?) = RoomsUser()

}
