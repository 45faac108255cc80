package com.branelor.media.forms_v2.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.form.model.FormUI
import app.network.resource.Resource
import app.ui.EventViewModel
import search.FormSearchPagerFactory

/** The school's forms by pages, all of them or those a search finds. */
class FormsV2ViewModel(private val factory: FormSearchPagerFactory) : EventViewModel() {

    // The forms API pages by 20; the pages asked for must be as long.
    val pagedList: LiveData<PagedList<FormUI>> = LivePagedListBuilder(
        factory,
        PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).setInitialLoadSizeHint(20 * 3).build()
    ).build()

    /**
     * switchMap follows each new data source, so the state stays current after a search
     * invalidates the old one.
     */
    val loadState: LiveData<Resource<Any>> = Transformations.switchMap(factory.getDataSourceLiveData()) { it.refreshState }

    fun search(text: String) {
        // The same text again reloads nothing.
        if (text != factory.search) {
            factory.search = text
            factory.invalidate()
        }
    }

    override fun onCleared() {
        // The factory's jobs stop with the view model.
        factory.clearCoroutineJobs()
    }
}
