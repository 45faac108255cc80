package app.documents.ui

import android.view.View
import app.schools.SelectSchoolsFragment

/** Subscribes to the ticked schools and closes the choice. */
class SubscribeClickListener(private val fragment: SelectSchoolsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.subscribe()
        // The view model is told before the dialog is dismissed.
        fragment.dismiss()
    }
}
