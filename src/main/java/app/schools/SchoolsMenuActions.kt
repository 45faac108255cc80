package app.schools

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import app.organization.model.OrganizationInfo

/**
 * Kind 0 shows the schools of the list chosen; any other kind switches between the subscribed
 * schools (to pick one) and all schools (to subscribe to them).
 */
class SchoolsMenuObserver(private val fragment: SchoolsMenuFragment, private val kind: Int) : Observer<Any?> {
    /**
     * Kind 0 expects a list of OrganizationInfo or null; any other kind expects a Boolean. A
     * mismatch fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val list = fragment.binding.rvSchools
        when (kind) {
            // The current adapter must already be a ListAdapter of OrganizationInfo. Submitting
            // null empties the list.
            0 -> (list.adapter as ListAdapter<OrganizationInfo, *>).submitList(value as List<OrganizationInfo>?)
            else -> {
                // Only a Boolean true counts. Null or any other value shows the list of all
                // schools.
                val active = value == true
                // Each switch to all schools builds a new SubscribeMenuAdapter. The subscribed
                // list reuses the fragment's one adapter.
                list.adapter = if (active) fragment.adapter else SubscribeMenuAdapter(fragment.viewModel)
                fragment.binding.btnSubscribeSchools.isVisible = active
                fragment.binding.btnDone.isVisible = !active
            }
        }
    }
}

/** Kind 0 opens the list of all schools to subscribe to; any other kind goes back to the subscribed ones. */
class SchoolsMenuClickListener(private val fragment: SchoolsMenuFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        if (kind == 0) {
            viewModel.sharedPreferencesManager.edit { putBoolean("subscribe_to_schools_button_tapped", true) }
            fragment.hideOnboarding()
            viewModel.mutableSchools.value = false
        } else {
            viewModel.mutableSchools.value = true
        }
    }
}
