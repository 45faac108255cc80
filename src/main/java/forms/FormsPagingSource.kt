/*
 * Loads one page of forms from the forms API and maps the JSON:API document into a FormsPage. The
 * page holds the FormV2 models, the page count and an estimated total number of forms. The page
 * count is parsed from the page[number] query parameter of the document's "last" link. shouldFetch
 * and fallback answer the ResourceCall hooks with false and an empty FormsPage.
 */
package forms

import android.net.Uri
import app.network.resource.ResourceCall
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import forms.model.FormsPage

class FormsPagingSource(
    val dependencies: FormsRepositoryDependencies,
    val pageSize: Int,
    val page: Int,
    val query: String
): ResourceCall<JSONAPIDocument<List<FormsResponseDTO>>, FormsPage>() {
    override fun processResponse(response: JSONAPIDocument<List<FormsResponseDTO>>?): FormsPage {
        val formsList = mutableListOf<FormV2>()
        response?.get()?.forEach{
            val form = FormV2(
                id = it.id ?: "",
                name = it.name,
                status = it.status,
                secondaryOrganizationId = it.secondaryOrganizationId,
                closeDate = it.closeDate,
                url = it.url,
                createdAt = it.createdAt,
                uniqueId = it.uniqueId
            )
            formsList.add(form)
        }
        // With no last link, or a last link whose query lacks page[number], the page count
        // defaults to 1.
        val totalPages = response?.links?.last?.let { parsePageNumber(it.href) } ?: 1
        // When totalPages is 1 and the page is short, the count stays the number of forms
        // received, for example 3; a full page of 10 with totalPages 4 gives 40.
        var formsCount = formsList.size
        // Example: page size 10, 3 forms on this response and totalPages 4 give 4 * 10 - (10 - 3) = 33.
        if (formsCount < pageSize) {
            // Only the last page can be short; the total is derived from the full pages before it
            totalPages.takeIf { it > 1 }?.let { formsCount = it * pageSize - (pageSize - formsCount) }
        } else formsCount = totalPages * pageSize
        return FormsPage(formsList, totalPages, formsCount)
    }

    override fun shouldFetch(): Boolean {
        return false
    }

    override fun fallback(response: FormsPage?): FormsPage {
        return FormsPage()
    }

    @Throws(IllegalStateException::class)
    private fun parsePageNumber(urlString: String?): Int? {
        val uri = Uri.parse(urlString as String)
        val query: String

        // An opaque URI, such as one with a scheme but no slashes, has no query to read, so this
        // throws the declared IllegalStateException.
        if (uri.isOpaque) throw IllegalStateException()
        query = uri.encodedQuery ?: ""

        var value: String? = null
        var keyFound = false
        var index = 0
        val length = query.length

        while (index < length) {
            val paired = query.indexOf('&', index).let { if (it != -1) it else length }

            // If '=' is missing or lies past this pair's '&', equalsAt is clamped to the pair end.
            // For "page[number]=3&size=10" at index 0, paired is 14 and equalsAt is 12, so the key
            // length 12 matches and the value is "3".
            val equalsAt = query.indexOf('=', index).let { if (it > paired || it == -1) paired else it }

            val matching = equalsAt - index == "page[number]".length
            if (matching && query.regionMatches(index, "page[number]", 0, "page[number]".length, false)) {
                keyFound = true
                value = if (equalsAt != paired) query.substring(equalsAt + 1, paired) else ""
                break

            } else {
                // Skips past the '&' to start the next pair.
                index = paired + 1
            }
        }
        if (!keyFound) value = null
        return value?.toInt()
    }


    /**
     * Only page and query reach the request; pageSize is used solely in the count arithmetic
     * above.
     */
    override suspend fun fetch() = dependencies.api.getForms(page, query)
}
