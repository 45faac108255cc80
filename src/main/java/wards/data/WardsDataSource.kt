/*
 * Loads the available wards over the network and maps each DTO to a Ward. It publishes the list
 * through the repository's wards state, which also serves as the local source.
 */
package wards.data

import app.network.resource.NetworkBoundResource
import app.rooms.Ward
import rooms.WardsResponseDTO

class WardsDataSource(
    private val repository: WardsRepository
) : NetworkBoundResource<Any, WardsResponseDTO>() {

    override suspend fun fetchRemote() =
        repository.api
            .getAvailableWards("urn:branelor:global:sso:client:${repository.clientId}")

    override fun mapDtoToModels(response: WardsResponseDTO?): Any {
        with(response) {
            // A null response or a null wards list maps to an empty list.
            return this?.wards?.map(repository.mapper::mapWardItemDTOtoUI) ?: listOf<Ward>()
        }
    }

    override fun mapModelsToDto(data: Any?): Any {
        val wards = data as List<Ward>? ?: listOf()
        return wards
    }

    override suspend fun fetchLocal() = repository.wardsState

    override suspend fun saveCallResult(data: Any) {
        // Assumes mapDtoToModels ran first, so data is always the mapped List<Ward>.
        val items = data as List<Ward>
        repository.wardsState.value = items
        // The first loaded ward becomes the selected one
        if (items.isNotEmpty()) {
            repository.selectWard(items.first())
        }
    }
}
