/*
 * Handles a loaded languages resource. It stores the list in the repository's languages state and
 * picks the saved language, or else the system one, and sets it on the repository. It then
 * forwards the organizations resource flow to the collector, running InitSchoolSelector on each
 * value first. Its function type matches a suspend FlowCollector-receiver lambda taking one value.
 */
package app.organization.repository

import app.feed.model.LanguageModelPrefs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import app.organization.model.Language
import app.organization.model.OrganizationInfo
import app.network.resource.Resource
import com.google.gson.GsonBuilder
import java.util.Locale

class InitMediaFlatMapLatest(
    val repository: OrganizationRepository
) : suspend (FlowCollector<Resource<List<OrganizationInfo>>>, Resource<List<Language>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Resource<List<OrganizationInfo>>>, resource: Resource<List<Language>>
    ) {
        (repository.languages as MutableStateFlow<List<Language>>).value = resource.data

        // When no app_language entry exists, getString returns null and Gson's fromJson returns
        // null for null input, so savedLanguage is null.
        val savedLanguage = GsonBuilder().create().fromJson(
                repository.preferences.sharedPreferences.getString("app_language", null),
                LanguageModelPrefs::class.java
        )
        val languageId = savedLanguage?.id ?: -1L
        // Because && binds before ||, the locale test applies only when languageId is -1L. With
        // nothing saved, the code here is empty, so the other test only matches a language whose
        // own code is empty.
        val languageCode = savedLanguage?.code ?: ""

        // Idioma guardado; si no hay ninguno, el idioma del sistema.
        val matchedLanguage =
                resource.data.firstOrNull { language ->
                    languageId == -1L && language.code == Locale.getDefault().language ||
                            language.code == languageCode
                } ?: Language()

        // A default Language() is set when nothing matches, including when resource.data is empty.
        repository.setLanguage(matchedLanguage)

        // emitAll suspends until the organizations flow completes. onEach runs school selection
        // before each value reaches the collector.
        collector.emitAll(
                OrganizationsResource(
                        repository, true
                ).flow.onEach(InitSchoolSelector(repository)::invoke)
        )
    }
}
