/*
 * Forwards only classwork badges that belong to the selected class into the assignment list's
 * filter live data.
 */
package app.injection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.assignments.ui.AssignmentsListViewModel
import app.badge.Badge
import app.badge.BadgeType

/** Passes on the classwork badges of the class whose assignments show. */
class BadgeObserver(private val viewModel: AssignmentsListViewModel) : Observer<Badge?> {
    override fun onChanged(value: Badge?) {
        // A null badge fails the type check. A badge for any other class is dropped, and the cast
        // throws if the live data is not a MediatorLiveData.
        if (value?.badgeType == BadgeType.CLASSWORK &&
            value.classId == viewModel.classesRepository.selectedClassFlow.value.classId
        ) {
            (viewModel.filterStatusLiveData as MediatorLiveData<Badge>).value = value
        }
    }
}
