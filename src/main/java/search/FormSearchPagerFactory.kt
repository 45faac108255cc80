package search

import formmapper.FormMapper
import forms.FormsRepositoryDependencies
import formsdata.FormsResponse
import app.pagination.BaseListDataSource
import app.pagination.ListDataSourceFactory

class FormSearchPagerFactory(
    private val repository: FormsRepositoryDependencies,
    private val mapper: FormMapper
) : ListDataSourceFactory<FormsResponse>(0) {

    var search: String = ""

    /**
     * Search is read only here, so changing it affects data sources created afterwards, not the
     * current one.
     */
    override fun createDataSource(): BaseListDataSource<FormsResponse> {
        return FormSearchPager(repository, mapper, search)
    }
}
