/*
 * Wraps the home API call in a network-bound resource that maps the response to the dashboard
 * model.
 */
package app.home.repository

import app.assignments.mapping.DashboardMapper
import app.dashboard.model.DashboardModel
import app.menu.HomeResponse
import app.network.HomeApi
import app.network.resource.NetworkBoundResource

/**
 * The selected school's home document; each collection of feed loads it anew.
 */
class HomeFeedRepository(val service: HomeApi, val mapper: DashboardMapper) {

    val feed = object : NetworkBoundResource<DashboardModel, HomeResponse>() {
        override suspend fun fetchRemote() = service.getHome()

        override fun mapDtoToModels(model: HomeResponse?) = mapper.toDashboardModel(model)

        // Hands back the model unchanged, or an empty DashboardModel when there is none.
        override fun mapModelsToDto(model: DashboardModel?) = model ?: DashboardModel()
    }.flow
}
