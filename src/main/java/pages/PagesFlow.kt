/*
 * Fetches the selected section's pages through the repository's API, and maps a null response or a
 * null page list to an empty list.
 */
package pages

import app.network.resource.NetworkBoundResource
import page.Page

/** Loads the selected section's pages once. */
class PagesFlow(val repository: PagesRepository) : NetworkBoundResource<List<Page>, PagesResponse>() {
    override suspend fun fetchRemote() = repository.api.fetchPages()

    override fun mapDtoToModels(model: PagesResponse?) = model?.pages.orEmpty()

    override fun mapModelsToDto(model: List<Page>?) = model.orEmpty()
}
