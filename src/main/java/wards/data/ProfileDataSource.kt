package wards.data

import app.network.resource.NetworkResource
import app.rooms.RoomsUser
import rooms.RoomsInfoDTO

class ProfileDataSource(
    private val repository: WardsRepository
) : NetworkResource() {

    override suspend fun createCall() = repository.api.getWhoAmI()

    override fun processResponse(response: Any?): Any {
        with(response as RoomsInfoDTO?) {
            // The mapped user is pushed into profileState before returning, so observers update
            // even though the caller also gets the value.
            repository.profileState.value = repository.mapper.mapUserInfoDTOToUI(response)
        }
        return repository.profile.value
    }

    /**
     * With no cached profile, an empty RoomsUser is returned.
     */
    override fun processCache(data: Any?) = RoomsUser()

}
