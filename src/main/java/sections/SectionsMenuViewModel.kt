package sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.EventViewModel
import kotlinx.coroutines.flow.filter
import app.organization.model.NotificationEvent
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository

class SectionsMenuViewModel(
    val organizationRepository: OrganizationRepository,
) : EventViewModel() {

    // Only organization info with a positive id is passed on
    val sections: LiveData<OrganizationInfo> =
        organizationRepository.selectedSchool
            .filter { it.id > 0L }
            .asLiveData()

    /**
     * Nothing in this class posts a value, so the fragment's navigate-up observer fires only if
     * something else writes to it.
     */
    private val mutableSections = MutableLiveData<Any>()
    val sectionsLiveData: LiveData<Any> = mutableSections

    /** Selects the tapped section of the selected school and opens its screen. */
    fun selectSection(section: NotificationEvent) {
        organizationRepository.selectFeature(section.id, organizationRepository.selectedSchool.value.id, section.type)
        SectionsMenuFragmentDirections.sectionsMenuToSection(section.type)?.let { navigate(it) }
    }
}
