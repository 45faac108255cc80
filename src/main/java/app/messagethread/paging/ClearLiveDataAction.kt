/*
 * Invalidates the current paged list's data source so paging reloads it; without a list, nothing
 * happens.
 */
package app.messagethread.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.ui.model.MessageUI

class ClearLiveDataAction(private val data: LiveData<PagedList<MessageUI>>) : () -> Unit {
    override fun invoke() {
        data.value?.dataSource?.invalidate()
    }
}
