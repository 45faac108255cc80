/*
 * Converts the rooms DTOs into the UI's RoomsUser and Ward, one field for one field.
 */
package wards.mapper

import app.rooms.RoomsUser
import app.rooms.Ward
import rooms.RoomsInfoDTO
import rooms.WardDTO

/** Maps the rooms API's users and wards; absent values become empty strings. */
class WardsMapper {
    /**
     * A null DTO gives a RoomsUser whose fields are all empty texts.
     */
    fun mapUserInfoDTOToUI(dto: RoomsInfoDTO?) = RoomsUser(
        userId = dto?.userId.orEmpty(),
        personId = dto?.personId.orEmpty(),
        districtId = dto?.districtId.orEmpty(),
        clientId = dto?.clientId.orEmpty(),
        firstName = dto?.firstName.orEmpty(),
        lastName = dto?.lastName.orEmpty(),
        email = dto?.email.orEmpty(),
        avatarUrl = dto?.avatarUrl.orEmpty(),
        entityType = dto?.entityType.orEmpty(),
        updatedAt = dto?.updatedAt.orEmpty(),
        archivedAt = dto?.archivedAt.orEmpty()
    )

    /**
     * Ward takes the user id, first name and last name in that order.
     */
    fun mapWardItemDTOtoUI(dto: WardDTO?) = Ward(dto?.userId.orEmpty(), dto?.firstName.orEmpty(), dto?.lastName.orEmpty())
}
