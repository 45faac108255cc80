/*
 * initViews fills the bar's menu, binds the shared CalendarView to the view model and attaches the
 * scores list. It gives each of the view model's eight streams to FragmentObserver, which tells
 * them apart by the number passed. The network state goes to that observer again whenever items
 * arrive at the top or leave the list. The filter label opens FiltersDialogFragment with the teams
 * and the one chosen, and both a choice and a dismissal go through AthleticsListObserver.
 */
package com.branelor.media.athletics.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.athletics.ui.AppBarOffsetListener
import app.athletics.ui.AthleticsListAdapter
import app.athletics.ui.AthleticsListObserver
import app.athletics.ui.AthleticsViewModel
import app.athletics.ui.FragmentObserver
import app.filters.ui.FiltersDialogFragment
import app.ui.ViewModelFragment
import binding.AthleticsFragmentBinding
import com.branelor.reno610.R
import model.IdName

/**
 * The athletics section: the games and scores by pages, of all teams or of the team chosen, of
 * all days or of the day chosen in the calendar the bar's button shows.
 */
class AthleticsFragment : ViewModelFragment<AthleticsFragmentBinding>() {

    val vm: AthleticsViewModel by viewModels { viewModelFactory }

    lateinit var adapter: AthleticsListAdapter

    override fun getLayoutResId(): Int = R.layout.athletics_fragment

    override fun getViewModel(): AthleticsViewModel = vm

    override fun initViews() {
        binding.menuView.inflateMenu(R.menu.athletics_menu)
        binding.menuView.setOnMenuItemClickListener {
            // Flips the first value, with null counting as off. Null or false gives (true, true);
            // true gives (false, true).
            vm.mutableCalendarToggle.value = Pair(vm.calendarToggle.value?.first != true, true)
            true
        }
        binding.calendar.bind(vm, viewLifecycleOwner)
        adapter = AthleticsListAdapter(vm, binding.scoresList)
        binding.scoresList.adapter = adapter
        // The list's state follows its first items, which may come after the load's result.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the top count, and a null state runs nothing.
                if (positionStart == 0) vm.networkState.value?.let { FragmentObserver(this@AthleticsFragment, 6).onChanged(it) }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                vm.networkState.value?.let { FragmentObserver(this@AthleticsFragment, 6).onChanged(it) }
            }
        })
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        vm.athleticsSection.observe(viewLifecycleOwner, FragmentObserver(this, 0))
        vm.pagedList.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        vm.calendarToggle.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        vm.filteredList.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        vm.sharedScore.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        vm.linkScore.observe(viewLifecycleOwner, FragmentObserver(this, 5))
        vm.networkState.observe(viewLifecycleOwner, FragmentObserver(this, 6))
        vm.calendarScore.observe(viewLifecycleOwner, FragmentObserver(this, 7))
        binding.filterLabel.setOnClickListener {
            // Read once per tap. The choice is matched against this list, so an id it lacks yields
            // an empty list.
            val teams = vm.filters.value.orEmpty()
            FiltersDialogFragment().apply {
                arguments = bundleOf(
                    "filters" to teams.map { IdName(it.id, it.name) }.toTypedArray(),
                    "selected_filter_id" to (vm.filterIds.singleOrNull() ?: 0L)
                )
                onFilterSelected = { id -> AthleticsListObserver(this@AthleticsFragment).invoke(teams.filter { it.id == id }.map { IdName(it.id, it.name) }) }
                // Closing the sheet passes an empty list.
                onDismissed = { AthleticsListObserver(this@AthleticsFragment).invoke(emptyList()) }
            }.show(childFragmentManager, "filters")
        }
    }
}
