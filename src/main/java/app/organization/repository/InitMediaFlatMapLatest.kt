package app.organization.repository

import app.feed.model.LanguageModelPrefs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import model.Language
import model.OrganizationInfo
import resource.Resource
import vj.j_2
import java.util.Locale

class InitMediaFlatMapLatest(
    val repository: OrganizationState
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<OrganizationInfo>>>, resource: Resource<List<Language>>
    ) {
        (repository.languages as MutableStateFlow<List<Language>>).value = resource.data

        val savedLanguage = j_2().a().b(
                repository.preferences.sharedPreferences.getString("app_language", null),
                LanguageModelPrefs::class.java
        )
        // -1 marks "nothing saved" and switches the match below to the system locale; with a saved
        // language only its code is compared.
        val languageId = savedLanguage?.id ?: -1L
        val languageCode = savedLanguage?.code ?: ""

        // Idioma guardado; si no hay ninguno, el idioma del sistema.
        val chosenLanguageDto =
                resource.data.firstOrNull { language ->
                    languageId == -1L && language.code == Locale.getDefault().language ||
                            language.code == languageCode
                } ?: Language()

        repository.setLanguage(chosenLanguageDto)

        // The organization flow is only started after the language is set, and every emission
        // passes through InitSchoolSelector before reaching the collector.
        collector.emitAll(
                OrganizationRepository(
                        repository, true
                ).flow.onEach(InitSchoolSelector(repository)::invoke)
        )
    }
}
