package app.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import app.network.resource.Resource
import app.organization.model.Event

/** The row's buttons: one that shows all, then one a filter, which hands on its filter. */
fun showFilterButtons(row: LinearLayout, all: String, filters: List<Event>, onAll: () -> Unit, onPick: (Event) -> Unit) {
    // Cleared first, so a second call replaces the buttons instead of adding more.
    row.removeAllViews()
    row.addView(Button(row.context).apply {
        text = all
        setOnClickListener { onAll() }
    })
    filters.forEach { filter ->
        row.addView(Button(row.context).apply {
            text = filter.name
            setOnClickListener { onPick(filter) }
        })
    }
}

/** Shows the pages in the adapter, and the empty text when there are none or the load failed with none. */
fun <T : Any> showPages(
    owner: LifecycleOwner,
    pages: LiveData<PagedList<T>>,
    state: LiveData<Resource<Any>>,
    adapter: PagedListAdapter<T, *>,
    empty: View
) {
    pages.observe(owner) {
        adapter.submitList(it)
        // Each new page list sets the empty text by itself, whatever the load state.
        empty.isVisible = it.isEmpty()
    }
    // After a failure, the empty text shows only if no row is loaded. Rows already shown stay.
    state.observe(owner) { if (it is Resource.Failure) empty.isVisible = adapter.itemCount == 0 }
}
