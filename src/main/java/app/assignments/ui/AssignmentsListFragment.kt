/*
 * Lists the selected class's assignments in pages and lets the user filter them by submission
 * status. The view model supplies the paged list and a refresh state. The fragment hands each list
 * to the adapter and shows the empty text once a refresh has stopped loading. A filter tap stores
 * the status in the view model and its data source factory, then refreshes the paging state. An
 * "assignmentSubmitted" result on this back stack entry also triggers a refresh.
 */
package app.assignments.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.assignments.model.SubmissionStatus
import app.databinding.AssignmentsListFragmentBinding
import app.network.resource.Resource
import app.ui.NavResultObserver
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * The selected class's assignments, page by page, those that need action or those turned in.
 */
class AssignmentsListFragment : ViewModelFragment<AssignmentsListFragmentBinding>() {

    private val assignmentsViewModel: AssignmentsListViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.assignments_list_fragment

    override fun getViewModel(): AssignmentsListViewModel = assignmentsViewModel

    override fun initViews() {
        val adapter = AssignmentsListAdapter(assignmentsViewModel)
        binding.assignments.adapter = adapter
        assignmentsViewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        assignmentsViewModel.refreshState.observe(viewLifecycleOwner) {
            // Checked only once loading ends, so an empty adapter in the middle of a reload does
            // not flash the empty text.
            if (it !is Resource.Loading) binding.emptyText.isVisible = adapter.itemCount == 0
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("assignmentSubmitted")
            ?.observe(viewLifecycleOwner, NavResultObserver({ _: Any? -> assignmentsViewModel.pagingState.refresh() }, this, "assignmentSubmitted"))
        binding.needsAction.setOnClickListener { filter(SubmissionStatus.NeedsAction) }
        binding.turnedIn.setOnClickListener { filter(SubmissionStatus.TurnedIn) }
    }

    private fun filter(status: SubmissionStatus) {
        // Both are set before the refresh, so the reload sees the new filter.
        assignmentsViewModel.filterStatus = assignmentsViewModel.mapper.statusCode(status)
        assignmentsViewModel.assignmentsDataSourceFactory.status = status
        assignmentsViewModel.pagingState.refresh()
    }
}
