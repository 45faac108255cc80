/*
 * Shows a school picker as a dialog whose list and selection live in a SelectSchoolsViewModel
 * shared across the host activity. The adapter is built from the view model in onCreate and
 * attached to the inflated list in onCreateView. onViewCreated then wires the subscribe button,
 * observes selectedSchools for the lifetime of the view, and may stack an onboarding dialog on
 * top. factory must be assigned before onCreate, because that is where the view model is first
 * read.
 */
package app.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.documents.ui.SubscribeClickListener
import app.injection.SchoolsObserver
import app.ui.Injectable
import app.ui.OnboardingDialogFragment
import com.branelor.reno610.R
import com.branelor.reno610.databinding.SchoolsMenuSubscribeBinding

class SelectSchoolsFragment : DialogFragment(), Injectable {

    val viewModel: SelectSchoolsViewModel by activityViewModels { factory }
    lateinit var factory: ViewModelProvider.Factory

    lateinit var binding: SchoolsMenuSubscribeBinding
    lateinit var adapter: SelectSchoolsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SelectSchoolsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SchoolsMenuSubscribeBinding.inflate(inflater)
        binding.recyclerView.adapter = adapter
        // The binding is kept in the field because onViewCreated reads it later; the local name
        // shadows the field.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subscribeButton.setOnClickListener(SubscribeClickListener(this))
        viewModel.selectedSchools.observe(
            viewLifecycleOwner,
            SchoolsObserver(
                this
            )
        )
        // The onboarding hint is shown until the user confirms it once
        if (!viewModel.preferences.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            val supportFragmentManager = parentFragmentManager
            val dialogFragment = OnboardingDialogFragment()
            dialogFragment.setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
            // The seen flag is written only here, so the hint comes back with each new view until
            // it is confirmed; apply saves it asynchronously.
            dialogFragment.onConfirm = {
                viewModel.preferences.sharedPreferences.edit()
                    .putBoolean("select_your_schools_seen", true).apply()
            }
            dialogFragment.titleResId = R.string.select_your_schools
            dialogFragment.messageResId = R.string.customize_the_menu_by_choosing_the_schools
            dialogFragment.isCancelable = false
            dialogFragment.show(supportFragmentManager, "")
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
