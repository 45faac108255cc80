/*
 * Lists every school from the repository and gathers the ids ticked in SelectSchoolsAdapter into
 * chosenIds. subscribe then writes each school's subscribed state back to the repository.
 */
package app.schools

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.organization.model.OrganizationInfo
import app.organization.repository.OrganizationRepository
import app.ui.EventViewModel
import kotlinx.coroutines.launch
import preferences.SharedPreferencesManager

/**
 * The first choice of schools: every school, ticked when subscribed; subscribe stores the ticks.
 */
class SelectSchoolsViewModel(
    val repository: OrganizationRepository,
    val preferences: SharedPreferencesManager,
) : EventViewModel() {
    val selectedSchools: LiveData<List<OrganizationInfo>> = repository.schools.asLiveData()

    val chosenIds: MutableSet<Long> = mutableSetOf()

    fun subscribe() {
        val schools = repository.schools.value
        viewModelScope.launch {
            // Every school is written, so an unticked school is set to unsubscribed rather than
            // left as it was.
            schools.forEach { repository.setSchoolSubscribed(it.id, it.id in chosenIds) }
            // Synced is set only after every school has been written.
            repository.mutableSynced.value = true
        }
    }
}
