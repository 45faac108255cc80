package app.filters.ui

import android.widget.RadioGroup
import model.IdName

/**
 * A row checked chooses its filter; the row of the filter already chosen, checked when the sheet
 * opens, chooses nothing.
 */
class FilterCheckedChangeListener(
    private val fragment: FiltersDialogFragment,
    private val filters: Array<IdName>
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The checked row's place in the group picks the filter, so rows and filters must share
        // one order.
        val index = group.indexOfChild(group.findViewById(checkedId))
        // A position outside the array, -1 when nothing matches, is ignored.
        val filter = filters.getOrNull(index) ?: return
        if (filter.id != fragment.requireArguments().getLong("selected_filter_id")) {
            fragment.viewModel.mutableSelectedItem.value = filter.id
        }
    }
}
