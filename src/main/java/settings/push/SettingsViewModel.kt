/*
 * Turns repository flows into LiveData and StateFlow values for a push-notification settings
 * screen, covering schools, languages, the selected school and notification groups. The group list
 * combines the groups stream with the schools stream through switchMap, so it is rebuilt whenever
 * either stream changes. The init block starts collectors in viewModelScope that write into the
 * repositories' mutable groups and schools, and those collectors stop when the view model is
 * cleared. The push device id comes from a MediatorLiveData fed by the school app repository.
 */
package settings.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.classes.data.ClassesRepository
import app.classes.mapping.PushGroupMapper
import app.injection.PushDeviceIdObserver
import app.notifications.repository.NotificationsRepository
import app.organization.repository.OrganizationRepository
import app.ui.EventViewModel
import app.organization.model.Language
import app.organization.model.OrganizationInfo
import events.EventsMapper
import groups.GroupUi
import model.IdName
import model.LanguageUi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import school.app.repository.SchoolAppRepository
import util.orDefault
import wards.data.WardsRepository
import preferences.SharedPreferencesManager
import app.organization.repository.SchoolListFlow
import app.notifications.repository.GroupsFlowMapper
import app.notifications.repository.NotificationGroupsResource

class SettingsViewModel(
    val authAppRepository: AuthRepository,
    val notificationsRepository: NotificationsRepository,
    schoolAppRepository: SchoolAppRepository,
    val organizationRepository: OrganizationRepository,
    val roomsInfoRepository: WardsRepository,
    val classesRepository: ClassesRepository,
    val mapper: PushGroupMapper,
    val schoolMapper: EventsMapper,
    val sharedPreferencesManager: SharedPreferencesManager
) : EventViewModel() {

    /**
     * The selectedSchool and schoolGroups properties below map over this LiveData, so they re-emit
     * whenever the school list changes.
     */
    val schools = organizationRepository.schools.asLiveData()
    @JvmField
    val isMediaEnabled = organizationRepository.refreshing.asLiveData()
    @JvmField
    val isLoading = organizationRepository.loading.asLiveData()
    /**
     * Only subscribed schools pass the filter, so this list can be empty while schools is not.
     */
    val schoolsEnabled = organizationRepository.schools.map { schools ->
        schools.filter { it.isSubscribed }
    }.asLiveData()

    @JvmField
    val selectedLanguage = organizationRepository.language.map { loadedModel ->
        LanguageUi(loadedModel.id, loadedModel.name, loadedModel.code)
    }.asLiveData()
    /**
     * Eagerly starts collecting at once and emits an empty list until the repository delivers
     * languages.
     */
    val supportedLanguages = organizationRepository.languages.map { languages ->
        languages.map { LanguageUi(it.id, it.name, it.code) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    @JvmField
    val selectedSchool = organizationRepository.currentSchool.map {
        it.id
    }.asLiveData().switchMap { id ->
        schools.map { schools ->
            val school = schools.find { it.id == id }
            schoolMapper.map(school?.id.orDefault(), school?.name ?: "")
        }
    }

    // Each school that has groups gets a header item followed by its groups.
    val schoolGroups: LiveData<List<GroupUi>> = notificationsRepository.groups.map {
        mapper.toGroupRows(it)
    }.asLiveData().switchMap { groups -> schools.map { schools ->
        val labeledGroups = mutableListOf<GroupUi>()
        // The header list is built anew when the groups or the schools change, so groups that
        // arrive before the schools load show once the schools do, rather than as an empty
        // list.
        for (school in schools) {
            // For example, schools A and B with groups a1 and a2 in A produce [A header, a1, a2];
            // B has no groups and gets no header.
            val schoolItems = groups.filter { it.schoolId == school.id }
            if (schoolItems.isNotEmpty()) {
                // viewType 1 marks the row as a school header, not a group.
                labeledGroups += GroupUi(name = school.name, schoolId = school.id, viewType = 1)
                labeledGroups += schoolItems
            }
        }
        labeledGroups
    }
    }

    val groupsBySchool: LiveData<List<GroupUi>> = notificationsRepository.groups.map {
        // Only checked groups are kept, and the filter runs before mapping, so this list has no
        // school headers.
        mapper.toGroupRows(it.filter { it.isChecked })
    }.asLiveData()

    var mutablePushDeviceId = MediatorLiveData<Long>()
    /**
     * This is a read-only view of the mediator, which is filled by the source added in init.
     */
    val pushDeviceId: LiveData<Long> = mutablePushDeviceId

    fun toSchoolArray(schools: LiveData<List<OrganizationInfo>>): Array<IdName> {
        // This reads a one-time snapshot of the value; before the first emission it returns an
        // empty array.
        return (schools.value?.map { schoolMapper.map(it.id, it.name) } ?: emptyList()).toTypedArray()
    }

    fun saveLanguage(language: LanguageUi) {
        // Null fields become -1 or an empty string.
        organizationRepository.setLanguage(Language(language.id ?: -1, language.name ?: "", language.code ?: ""))
    }

    val schoolsSynced = organizationRepository.synced.asLiveData()

    init {
        // The mediator only observes this source while pushDeviceId has active observers.
        this.mutablePushDeviceId.addSource(
            schoolAppRepository.schoolNotificationDevice.asLiveData(),
            PushDeviceIdObserver(this)
        )

        notificationsRepository.run {
            // Sections from the DAO are mapped into the repository's mutable groups, which drive
            // schoolGroups and groupsBySchool.
            val flow = GroupsFlowMapper(notificationGroupsDao.observeSections(), this)
            flow.onEach {
                mutableGroups.value = it
            }.launchIn(viewModelScope)
            val notificationsFlow = NotificationGroupsResource(this).flow
            // This flow is only collected, and its values are not used here.
            notificationsFlow.launchIn(viewModelScope)
        }
        organizationRepository.run {
            // Organizations from the database are written into the repository's mutable schools
            // for as long as the view model lives.
            SchoolListFlow(db.observeOrganizations(), this).onEach {
                mutableSchools.value = it
            }.launchIn(viewModelScope)
        }
    }

}
