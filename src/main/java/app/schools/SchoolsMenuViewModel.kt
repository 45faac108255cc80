/*
 * Holds school lists for the menu: it turns repository flows into LiveData, switches schoolsResult
 * between all schools and subscribed ones by the showsSubscribedSchools flag, and feeds
 * repository.mutableSchools from a database-backed flow while the view model lives.
 */
package app.schools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.organization.repository.SchoolListFlow
import app.ui.EventViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import preferences.SharedPreferencesManager

class SchoolsMenuViewModel(
    val repository: OrganizationRepository,
    val sharedPreferencesManager: SharedPreferencesManager
) :
    EventViewModel() {
    val schools: LiveData<List<OrganizationInfo>> = repository.schools.asLiveData()
    val subscribedSchools: LiveData<List<OrganizationInfo>> =
        repository.schools.map { list -> list.filter { it.isSubscribed } }.asLiveData()
    val schoolsResult: MediatorLiveData<List<OrganizationInfo>> = MediatorLiveData()
    val mutableSchools: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read-only view of mutableSchools; both names refer to one object.
     */
    val showsSubscribedSchools: LiveData<Boolean> = mutableSchools
    val selectedSchoolId: LiveData<Long> =
        repository.selectedSchool.map { it.id }.asLiveData()

    init {
        (showsSubscribedSchools as MutableLiveData<Boolean>).setValue(true)
        schoolsResult.addSource(
            Transformations.switchMap(showsSubscribedSchools) { active ->
                if (active) subscribedSchools else schools
            }
        ) { list ->
            schoolsResult.setValue(list)
        }
        SchoolListFlow(
            repository.db.observeOrganizations(),
            repository
        ).onEach { schools ->
            repository.mutableSchools.value = schools
        }.launchIn(viewModelScope)
    }
}
