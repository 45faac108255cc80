/*
 * Screen that lists schools: an activity-scoped view model supplies the list and flags, observers
 * and click handlers built with a mode number react to them, and a tap-hint animation starts on
 * resume and is hidden on pause.
 */
package app.schools

import android.animation.AnimatorSet
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.branelor.reno610.R

import app.databinding.SchoolsMenuFragmentBinding
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import app.util.orFalse

class SchoolsMenuFragment : ViewModelFragment<SchoolsMenuFragmentBinding>() {
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, built by
     * viewModelFactory on first access.
     */
    private val viewModelDelegate: Lazy<SchoolsMenuViewModel> =
        activityViewModels<SchoolsMenuViewModel> { viewModelFactory }
    override fun getLayoutResId(): Int = R.layout.schools_menu_fragment

    lateinit var adapter: SchoolMenuAdapter
    private var onboardingAnimator: AnimatorSet? = null
    override fun onInitialize() {
        // initViews hands this adapter to the RecyclerView, so this must already have run by then,
        // or reading the lateinit property throws.
        adapter = SchoolMenuAdapter(viewModel)
    }

    override fun initViews() {
        val view: RecyclerView = binding.rvSchools
        view.adapter = adapter
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed,
        // and old ones are removed before a recreated view adds new ones.
        viewModel.schoolsResult.observe(
            getViewLifecycleOwner(),
            SchoolsMenuObserver(this, 0)
        )
        binding.btnSubscribeSchools.setOnClickListener(SchoolsMenuClickListener(this, 0))
        binding.btnDone.setOnClickListener(SchoolsMenuClickListener(this, 1))
        viewModel.showsSubscribedSchools.observe(
            getViewLifecycleOwner(),
            SchoolsMenuObserver(this, 1)
        )
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun getViewModel(): EventViewModel = viewModel

    val viewModel: SchoolsMenuViewModel
        /**
         * JvmName avoids a JVM signature clash with the getViewModel() override above, which
         * returns EventViewModel.
         */
        @JvmName("getSchoolsMenuViewModel") get() {
            return viewModelDelegate.value
        }

    fun hideOnboarding() {
        binding.tvOnboardingTap.setVisibility(View.GONE)
        onboardingAnimator?.cancel()
    }

    fun startOnboardingAnimation() {
        // The animation starts only if the subscribe button was never tapped and showsSubscribedSchools is
        // true. A null value counts as false.
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean(
                "subscribe_to_schools_button_tapped", false
            ) &&
            viewModel.showsSubscribedSchools.value.orFalse()
        ) {
            onboardingAnimator?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        startOnboardingAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Pausing hides the hint and cancels the animation; onResume starts it again if the
        // conditions still hold.
        hideOnboarding()
    }
}
