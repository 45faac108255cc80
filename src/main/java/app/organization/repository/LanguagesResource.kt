/*
 * Fetches the organization's languages from the API through NetworkBoundResource and numbers them
 * from 1 in response order.
 */
package app.organization.repository

import app.network.resource.NetworkBoundResource
import dto.LanguagesResponse
import app.organization.model.Language

class LanguagesResource(
    val repository: OrganizationRepository
) : NetworkBoundResource<List<Language>, LanguagesResponse>() {
    override fun allowEmpty(): Boolean = false

    override suspend fun fetchRemote() = repository.api.getLanguages(repository.organizationId)

    override fun mapDtoToModels(model: LanguagesResponse?): List<Language> = kotlin.run {
        // A null response or a null languages list gives an empty list, and null names or codes
        // become empty strings. Example: two languages get ids 1 and 2.
        model?.languages?.mapIndexed { index, lang ->
            Language(index + 1L, lang.name.orEmpty(), lang.code.orEmpty())
        }
    } ?: emptyList()

    override fun mapModelsToDto(model: List<Language>?): List<Language> = emptyList()
}
