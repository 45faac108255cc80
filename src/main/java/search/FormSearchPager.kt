/*
 * Serves form search results page by page for a paged list, bound to the search string fixed at
 * construction. Each page request builds a new FormsPagingSource for that page and size and
 * returns its flow. The base class then reads items, total count and page count from each loaded
 * FormsPage.
 */
package search

import forms.mapper.FormsMapper as FormMapper
import forms.FormsPagingSource
import forms.FormsRepositoryDependencies
import forms.model.FormsPage as FormsResponse
import app.form.model.FormUI as FormUi
import kotlinx.coroutines.flow.Flow
import app.pagination.BaseListDataSource
import app.network.resource.Resource

class FormSearchPager(
    private val repository: FormsRepositoryDependencies,
    private val mapper: FormMapper,
    private val search: String
) : BaseListDataSource<FormUi, FormsResponse>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<Resource<FormsResponse>> {
        return FormsPagingSource(repository, pageSize, page, search).flow
    }

    override fun toItems(data: FormsResponse): MutableList<FormUi> = mapper.toFormUiList(data.forms)

    override fun getTotalCount(data: FormsResponse): Int = data.totalCount

    override fun getPageCount(data: FormsResponse): Int = data.pageCount
}
