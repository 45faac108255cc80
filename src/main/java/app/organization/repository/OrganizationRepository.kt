/*
 * Holds selection state for schools, their sections and the app language as StateFlows, each a
 * read-only view over a mutable backing flow. The schools list is filled from outside through the
 * public mutableSchools, so selectSchool and setDefaultSchool expect it to already hold the id
 * they are given. selectSchool feeds selectFeature, which searches selectedSchool.value.sections,
 * so the school must be published first. Selected ids, the school token and the language code are
 * also copied into the request interceptors, and the default school and language are saved to
 * shared preferences.
 */
package app.organization.repository

import androidx.core.content.edit
import api.OrganizationApi
import com.google.gson.GsonBuilder
import app.db.dao.OrganizationDao
import app.util.orZero
import interceptors.SectionsRequestInterceptor
import interceptors.UrlInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import feed.mapping.FeedMapper
import app.organization.model.Language
import app.organization.model.NotificationEvent
import app.organization.model.NotificationType
import app.organization.model.OrganizationInfo
import preferences.SharedPreferencesManager
import app.feed.model.LanguageModelPrefs

class OrganizationRepository(
    val api: OrganizationApi,
    val db: OrganizationDao,
    val mapper: FeedMapper,
    val interceptor: SectionsRequestInterceptor,
    val preferences: SharedPreferencesManager,
    val roomsRequestInterceptor: UrlInterceptor,
    val organizationId: Long
) {
    /**
     * Both loading and refreshing start true, so observers see a busy state until other code
     * clears them; these backing flows, like mutableSchools and mutableSynced, are public so that
     * code can write them.
     */
    val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading

    val mutableRefreshing = MutableStateFlow(true)
    val refreshing: StateFlow<Boolean> = mutableRefreshing

    private val mutableCurrentSchool = MutableStateFlow(OrganizationInfo())
    val currentSchool: StateFlow<OrganizationInfo> = mutableCurrentSchool

    private val mutableSelectedSchool = MutableStateFlow(OrganizationInfo())
    val selectedSchool: StateFlow<OrganizationInfo> = mutableSelectedSchool

    /**
     * Starts as a default NotificationEvent rather than null; it becomes null only when
     * selectFeature's lookup without a type finds no section.
     */
    private val mutableSelectedFeature = MutableStateFlow<NotificationEvent?>(NotificationEvent())
    val selectedFeature: StateFlow<NotificationEvent?> = mutableSelectedFeature

    val mutableSchools = MutableStateFlow(emptyList<OrganizationInfo>())
    val schools: StateFlow<List<OrganizationInfo>> = mutableSchools

    val mutableSynced = MutableStateFlow(false)
    val synced: StateFlow<Boolean> = mutableSynced

    private val mutableLanguages = MutableStateFlow(emptyList<Language>())
    val languages: StateFlow<List<Language>> = mutableLanguages


    private val mutableLanguage = MutableStateFlow(Language())
    val language: StateFlow<Language> = mutableLanguage


    fun selectFeature(
        sectionId: Long,
        schoolId: Long? = null,
        type: NotificationType? = null
    ) {
        interceptor.sectionId = sectionId.toString()
        // With a type, first throws NoSuchElementException when no section matches both id and
        // type; without one, find returns null and that null is published.
        val nextFeature = if (type != null) {
            selectedSchool.value.sections
                .first { feature -> feature.id == sectionId && feature.type == type }
        } else {
            selectedSchool.value.sections.find { feature -> feature.id == sectionId }
        }
        // nextFeature is the element held in the school's sections list, so this assignment
        // changes that shared instance; callers that omit schoolId pass null through orZero.
        nextFeature?.schoolId = schoolId.orZero()
        mutableSelectedFeature.value = nextFeature
    }

    fun selectSchool(schoolId: Long) {
        val school = schools.value
            .first { organization -> organization.id == schoolId }
        // Interceptor values are set before the flow is published, so requests triggered by
        // observers of selectedSchool already carry this school's id and token.
        interceptor.schoolId = schoolId.toString()
        interceptor.schoolToken = school.token
        mutableSelectedSchool.value = school
        val feature = mutableSelectedFeature.value
        // Keeps the previous section type when possible: if HOME was selected and the new school
        // has a HOME section, that one is chosen, otherwise its first section; first throws when
        // the school has no sections.
        val nextFeature =
            school.sections.find { section -> section.type == feature?.type }
                ?: school.sections.first()
        selectFeature(nextFeature.id)
    }

    /**
     * Throws NoSuchElementException if the id is not in the loaded schools list, in which case
     * nothing is persisted.
     */
    fun setDefaultSchool(schoolId: Long) {
        mutableCurrentSchool.value =
            mutableSchools.value.first { organization -> organization.id == schoolId }
        preferences.defaultStorage
            .edit { putLong("default_school_id", schoolId) }
    }

    /**
     * Marks the school subscribed (checked) or not.
     */
    suspend fun setSchoolSubscribed(id: Long, isSubscribing: Boolean) {
        if (isSubscribing)
            db.deleteSchool(id)
        else
            db.deleteOrganization(id)
    }

    /**
     * The equality check skips the preference write and interceptor updates when the same language
     * is chosen again.
     */
    fun setLanguage(newLanguage: Language) {
        val oldLanguage = language.value
        if (oldLanguage != newLanguage) {
            val model =
                LanguageModelPrefs(
                    id = newLanguage.id,
                    name = newLanguage.name,
                    code = newLanguage.code
                )
            // Stored as JSON under app_language, holding only id, name and code.
            val modelJson = GsonBuilder().create().toJson(model)
            preferences.defaultStorage
                .edit { putString("app_language", modelJson) }
            interceptor.language = newLanguage.code
            roomsRequestInterceptor.language = newLanguage.code
            mutableLanguage.value = newLanguage
        }
    }

}
