/*
 * Chooses the new subscription state for one school from the current list of subscribed schools
 * and writes it through the repository.
 */
package app.schools

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

import app.organization.model.OrganizationInfo
import app.util.isSingleItem

class SubscribeSchoolCoroutine(
    private val viewModel: SchoolsMenuViewModel,
    private val school: OrganizationInfo
) {
    // Decides the new subscription state of the school and sends it to the repository.
    suspend operator fun invoke(coroutineScope: CoroutineScope?) {
        // A null schools value counts as an empty list, which leaves matchingSchool null and
        // simply flips the flag.
        val allSchools: Iterable<OrganizationInfo> = viewModel.schools.value.orEmpty()
        val destination: MutableCollection<OrganizationInfo> = ArrayList()
        for (element: OrganizationInfo in allSchools) {
            if (element.isSubscribed) {
                destination.add(element)
            }
        }
        val activeSchoolsList = destination as List<OrganizationInfo>
        val matchingSchool: OrganizationInfo? = activeSchoolsList.find { it.id == this@SubscribeSchoolCoroutine.school.id }
        var isSubscribed: Boolean? = null
        if (matchingSchool != null && matchingSchool.isSubscribed) {
            // Example: school.isSubscribed is true and the school is in the list; if isSingleItem
            // holds, subscribe stays true, otherwise it becomes false. A school absent from the
            // list always has its flag flipped.
            isSubscribed = this@SubscribeSchoolCoroutine.school.isSubscribed
                .takeIf { activeSchoolsList.isSingleItem() }
                ?: this@SubscribeSchoolCoroutine.school.isSubscribed.not()
        }
        val subscribe: Boolean = isSubscribed ?: this@SubscribeSchoolCoroutine.school.isSubscribed.not()
        viewModel.repository.setSchoolSubscribed(this@SubscribeSchoolCoroutine.school.id, subscribe)
    }
}
