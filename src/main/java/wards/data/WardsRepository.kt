/*
 * Shared holder of the profile, the ward list and the selected ward as state flows. Each is
 * exposed read-only, backed by a mutable flow that the data sources write to. Selecting a ward
 * also sets the request interceptor's currentWardId.
 */
package wards.data

import interceptors.UrlInterceptor
import app.rooms.RoomsUser
import app.rooms.Ward
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import wards.mapper.WardsMapper

class WardsRepository(
    val clientId: Int,
    val api: WardsApi,
    val mapper: WardsMapper,
    private val roomsRequestInterceptor: UrlInterceptor
) {
    val profileState = MutableStateFlow(RoomsUser())
    val profile: StateFlow<RoomsUser>
        get() = profileState

    val wardsState = MutableStateFlow<List<Ward>>(listOf())
    val wards: StateFlow<List<Ward>>
        get() = wardsState

    val selectedWardState = MutableStateFlow(Ward())
    val selectedWard: StateFlow<Ward>
        get() = selectedWardState

    fun selectWard(ward: Ward) {
        // An equal ward is ignored, so reselecting it neither re-emits nor touches the
        // interceptor. Otherwise the interceptor's currentWardId takes the ward's userId.
        if (selectedWardState.value != ward) {
            selectedWardState.value = ward
            roomsRequestInterceptor.currentWardId = ward.userId
        }
    }
}
