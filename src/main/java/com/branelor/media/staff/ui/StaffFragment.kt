/*
 * Shows the staff directory: a paged member list, a search box and a department filter. A tap on a
 * row opens a detail sheet for that member. Text typed in the search box and departments picked in
 * a filters dialog go to StaffViewModel, and the filter label shows the department currently
 * selected.
 */
package com.branelor.media.staff.ui

import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.databinding.StaffFragmentBinding
import app.filters.ui.FiltersDialogFragment
import app.staff.ui.StaffDetailBottomSheet
import app.ui.ViewModelFragment
import app.ui.showPages
import com.branelor.reno610.R
import staff.StaffViewModel

/**
 * The staff directory section: its members by pages, a search by name, a department filter, and
 * a member's detail sheet with the contacts.
 */
class StaffFragment : ViewModelFragment<StaffFragmentBinding>() {

    val vm: StaffViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.staff_fragment

    override fun getViewModel(): StaffViewModel = vm

    override fun initViews() {
        // Each tap opens a new sheet under childFragmentManager, so it belongs to this fragment.
        // The sheet's bundle holds the row position under "position" and the member under
        // "staffMember".
        val adapter = StaffListAdapter { member, position ->
            StaffDetailBottomSheet().apply { arguments = bundleOf("position" to position, "staffMember" to member) }
                .show(childFragmentManager, "staff_member")
        }
        binding.staffList.adapter = adapter
        // showPages connects the paged list and the network state to the adapter and to the empty
        // view.
        showPages(viewLifecycleOwner, vm.pagedList, vm.networkState, adapter, binding.emptyView)
        // Each time the section changes, its periods are turned into id-and-name pairs and written
        // to staffList.
        vm.organizationStatus.observe(viewLifecycleOwner) { section ->
            vm.staffList.value = section.periods.map { model.IdName(it.id, it.name) }
        }
        // A null selection shows the default "department" label in place of a name.
        vm.selectedDepartment.observe(viewLifecycleOwner) { binding.filterLabel.text = it?.name ?: getString(R.string.department) }
        // Runs after every edit. A null Editable is passed as null rather than as an empty string.
        binding.search.doAfterTextChanged { vm.search(it?.toString()) }
        binding.filterLabel.setOnClickListener {
            FiltersDialogFragment().apply {
                // 0L marks "no department selected" in the dialog's arguments.
                arguments = bundleOf("filters" to vm.departmentArray, "selected_filter_id" to (vm.selectedDepartment.value?.id ?: 0L))
                // find returns null when no department has that id, and the selection is then
                // cleared.
                onFilterSelected = { id -> vm.selectDepartment(vm.departmentArray.find { it.id == id }) }
                // A dismissal passes null, which clears the department selection.
                onDismissed = { vm.selectDepartment(null) }
            }.show(childFragmentManager, "filters")
        }
    }
}
