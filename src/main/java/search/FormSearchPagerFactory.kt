/*
 * Creates FormSearchPager instances for the paged list, passing 0 to the base factory.
 */
package search

import forms.mapper.FormsMapper as FormMapper
import forms.FormsRepositoryDependencies
import app.form.model.FormUI
import app.pagination.ListDataSourceFactory

class FormSearchPagerFactory(
    private val repository: FormsRepositoryDependencies,
    private val mapper: FormMapper
) : ListDataSourceFactory<Int, FormUI, FormSearchPager>(0) {

    /**
     * Read only when createDataSource runs, so a new value reaches only pagers created afterwards.
     */
    var search: String = ""

    override fun createDataSource(): FormSearchPager {
        return FormSearchPager(repository, mapper, search)
    }
}
