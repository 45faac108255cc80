package app.injection

import androidx.lifecycle.Observer
import app.organization.model.OrganizationInfo
import app.schools.SelectSchoolsFragment

/** Lists the schools to choose from, ticking those already subscribed the first time. */
class SchoolsObserver(private val fragment: SelectSchoolsFragment) : Observer<List<OrganizationInfo>> {
    override fun onChanged(value: List<OrganizationInfo>) {
        // The adapter's list is empty only until a non-empty list is submitted. Subscriptions are
        // ticked once, so later updates keep the user's unticked schools.
        if (fragment.adapter.currentList.isEmpty()) {
            value.filter { it.isSubscribed }.forEach { fragment.viewModel.chosenIds.add(it.id) }
        }
        // Submitted after ticking, so rows bound from this list already see the chosen ids.
        fragment.adapter.submitList(value)
    }
}
