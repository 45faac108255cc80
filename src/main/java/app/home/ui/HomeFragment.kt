/*
 * Shows the school's name and the home feed. Every result hides the loading view and rebuilds the
 * user, class, assignment and menu lists from the result's data, including after a failure. The
 * load starts only after both observers are in place.
 */
package app.home.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.databinding.HomeFragmentBinding
import app.network.resource.Resource
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * The school's home: the user's classes and assignments and the menus, loaded on each opening.
 */
class HomeFragment : ViewModelFragment<HomeFragmentBinding>() {

    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.home_fragment

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun initViews() {
        homeViewModel.organizationState.observe(viewLifecycleOwner) { binding.school.text = it.name }
        homeViewModel.feedResult.observe(viewLifecycleOwner) { result ->
            binding.loading.isVisible = false
            // A successful result clears any earlier error text.
            binding.error.text = if (result is Resource.Failure) result.message else null
            val home = result.data
            binding.user.text = home.user.name
            show(binding.classes, home.classes.map { it.nameWithTeacher })
            show(binding.assignments, home.assignments.map { "${it.title} · ${it.dueDate}" })
            show(binding.menus, home.menus.map { "${it.dayOfWeek} ${it.month} ${it.dayOfMonth}: ${it.lunch}" })
        }
        // Setting the request is what starts the load; the observers above are registered first so
        // that the first result is not missed.
        homeViewModel.feedRequest.value = Unit
    }

    private fun show(list: LinearLayout, rows: List<String>) {
        // Old rows are removed first, so a repeated result replaces the list instead of adding to
        // it.
        list.removeAllViews()
        rows.forEach { row -> list.addView(TextView(requireContext()).apply { text = row }) }
    }
}
