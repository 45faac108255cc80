package app.ui

import android.widget.Button
import android.widget.LinearLayout
import app.organization.model.Event

/** The row's buttons: one that shows all, then one a filter, which hands on its filter. */
fun showFilterButtons(row: LinearLayout, all: String, filters: List<Event>, onAll: () -> Unit, onPick: (Event) -> Unit) {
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
