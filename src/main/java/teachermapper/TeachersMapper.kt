/*
 * Turns the DTO's staff into a TeachersState in the order given. Any ordering, such as the owner
 * first, comes from the DTO. A missing staff list gives an empty state.
 */
package teachermapper

import classinfo.model.TeachersListDTO
import teacher.model.Teacher
import teacher.model.TeachersState

/** Maps a class's teachers; absent values become empty strings. */
class TeachersMapper {
    fun toTeacherList(dto: TeachersListDTO) = TeachersState(dto.staff.orEmpty().map {
        Teacher(
            it.id.orEmpty(), it.firstName.orEmpty(), it.lastName.orEmpty(), it.email.orEmpty(), it.avatarUrl.orEmpty(),
            it.entityType.orEmpty(), it.classCount.orEmpty(), it.createdAt.orEmpty(), it.updatedAt.orEmpty(), it.archivedAt.orEmpty()
        )
    })
}
