package app.injection

import adapters.MembersAdapter
import androidx.lifecycle.Observer
import app.ui.model.RecipientUI

/** Shows the thread's members as they load. */
class MembersObserver(private val adapter: MembersAdapter) : Observer<List<RecipientUI>> {
    /**
     * Each emitted list replaces the one shown.
     */
    override fun onChanged(value: List<RecipientUI>) = adapter.submitList(value)
}
