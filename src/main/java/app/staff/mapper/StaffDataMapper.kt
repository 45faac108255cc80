/*
 * Maps each directory record to one StaffMemberUI, in the same order, turning null strings into
 * empty ones and a missing id into 0.
 */
package app.staff.mapper

import com.branelor.media.staff.ui.model.StaffMemberUI
import directoriesdto.DirectoryDTO

/** Directory members as the staff screens show them. */
class StaffDataMapper {
    fun toStaffMembers(items: List<DirectoryDTO>): List<StaffMemberUI> = items.map {
        // With no fullName, the first and last names are joined and trimmed: a first name of Ana
        // with no last name gives Ana, and both absent give an empty name.
        StaffMemberUI(
            id = it.id ?: 0L,
            avatar = it.avatarUrl.orEmpty(),
            first = it.firstName.orEmpty(),
            last = it.lastName.orEmpty(),
            fullName = it.fullName ?: "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim(),
            email = it.email.orEmpty(),
            phoneNumber = it.phone.orEmpty(),
            link = it.website.orEmpty(),
            title = it.title.orEmpty(),
            department = it.department.orEmpty(),
            filterColor = it.filterColor.orEmpty()
        )
    }
}
