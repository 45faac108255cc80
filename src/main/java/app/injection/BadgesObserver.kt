/*
 * Forwards only stream badges that belong to the selected class into the stream view model's badge
 * live data.
 */
package app.injection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.badge.Badge
import app.badge.BadgeType
import app.streams.StreamsViewModel

/** Passes on the stream badges of the class whose stream shows. */
class BadgesObserver(private val viewModel: StreamsViewModel) : Observer<Badge?> {
    override fun onChanged(value: Badge?) {
        // A null badge, another badge type or another class's badge is dropped.
        if (value?.badgeType == BadgeType.STREAM &&
            value.classId == viewModel.classesRepository.selectedClassFlow.value.classId
        ) {
            (viewModel.badges as MediatorLiveData<Badge>).value = value
        }
    }
}
