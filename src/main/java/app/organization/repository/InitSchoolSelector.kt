package app.organization.repository

import app.organization.model.OrganizationInfo
import app.network.resource.Resource

class InitSchoolSelector(
    val repository: OrganizationRepository
) {
    /**
     * Non-success states and empty lists leave the current selection untouched; the list itself is
     * stored even when empty.
     */
    suspend operator fun invoke(resource: Resource<List<OrganizationInfo>>) {
        if (resource is Resource.Success) {
            repository.mutableSchools.value = resource.data
            
            //Si hay una lista con elementos.
            if (resource.data.isNotEmpty()) {
                
                // With a single school the selection counts as synced already.
                repository.mutableSynced.value = resource.data.size == 1
                
                val defaultSchool =
                        //Buscamos el school que tenía por defecto (si tenía).
                        resource.data.firstOrNull { schoolDto ->
                            schoolDto.id == repository.preferences.sharedPreferences.getLong("default_school_id", -1L)
                        } //Sino tenía, cogemos el último elemento de la lista.
                            ?: resource.data.last()
                
                // The chosen school becomes the saved default too, so the next load picks it
                // again.
                repository.selectSchool(defaultSchool.id)
                repository.setDefaultSchool(defaultSchool.id)
            }
        }
    }
}
