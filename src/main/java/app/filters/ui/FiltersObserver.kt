package app.filters.ui

import androidx.lifecycle.Observer

/**
 * Flag 0: a filter was chosen, handed to the caller; flag 1: the choice was cleared. Either
 * closes the sheet.
 */
class FiltersObserver(private val fragment: FiltersDialogFragment, private val flag: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values are skipped, and the sheet stays open.
        if (value == null) return
        when (flag) {
            // Flag 0 values must be Long, or the cast throws.
            FiltersDialogFragment.DEFAULT_FLAG -> fragment.onFilterSelected?.invoke(value as Long)
            else -> fragment.onDismissed?.invoke()
        }
        fragment.dismiss()
    }
}
