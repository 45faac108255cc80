/*
 * initViews binds the CalendarView to the view model and shows its paged events and loading state
 * through showPages, with the empty view. It keeps the filter list and the label in step with the
 * view model. The filter sheet gets the current filters and the chosen one. What it selects goes
 * to EventsFilterSelectedListener, and what it clears goes to EventsFilterClearedListener.
 */
package com.branelor.media.events.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.databinding.EventsFragmentBinding
import app.events.ui.EventsAdapter
import app.events.ui.EventsFilterSelectedListener
import app.events.ui.EventsFilterClearedListener
import app.events.ui.EventsViewModel
import app.filters.ui.FiltersDialogFragment
import app.ui.ViewModelFragment
import app.ui.showPages
import com.branelor.reno610.R
import model.IdName

/**
 * The calendar section: the month grid with the days that have events marked, the events of the
 * day chosen (of all days at first), and the filter sheet.
 */
class EventsFragment : ViewModelFragment<EventsFragmentBinding>() {

    val vm: EventsViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.events_fragment

    override fun getViewModel(): EventsViewModel = vm

    override fun initViews() {
        binding.calendar.bind(vm, viewLifecycleOwner)
        val adapter = EventsAdapter(vm, binding.events)
        binding.events.adapter = adapter
        showPages(viewLifecycleOwner, vm.pagedEvents, vm.loadingState, adapter, binding.emptyView)
        // The filters are the periods in the organization's settings, replaced whenever those
        // change.
        vm.organizationSettings.observe(viewLifecycleOwner) { vm.mutableFiltersList.value = it.periods }
        // With no filter chosen, the label reads all events.
        vm.selectedEventsFilter.observe(viewLifecycleOwner) { binding.filterLabel.text = it?.name ?: getString(R.string.all_events) }
        binding.filterLabel.setOnClickListener {
            FiltersDialogFragment().apply {
                arguments = bundleOf(
                    "filters" to vm.mutableFiltersList.value.orEmpty().map { IdName(it.id, it.name) }.toTypedArray(),
                    "selected_filter_id" to (vm.selectedEventsFilter.value?.id ?: 0L)
                )
                onFilterSelected = EventsFilterSelectedListener(this@EventsFragment)
                onDismissed = EventsFilterClearedListener(this@EventsFragment)
            }.show(childFragmentManager, "filters")
        }
    }
}
