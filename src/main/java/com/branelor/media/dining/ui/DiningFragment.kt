package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import app.databinding.DiningFragmentBinding
import app.dining.ui.DiningClearCallback
import app.dining.ui.DiningIdCallback
import app.dining.ui.DiningListAdapter
import app.dining.ui.DiningViewModel
import app.ui.ViewModelFragment
import app.ui.showFilterButtons
import com.branelor.reno610.R

/**
 * The dining section's menus by day, of all its menus or of the one chosen, with the disclaimer.
 */
class DiningFragment : ViewModelFragment<DiningFragmentBinding>() {

    val vm: DiningViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.dining_fragment

    override fun getViewModel(): DiningViewModel = vm

    override fun initViews() {
        val adapter = DiningListAdapter(vm)
        binding.menus.adapter = adapter
        vm.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.disclaimerTexts.observe(viewLifecycleOwner) {
            // The first text is the disclaimer and the second the link's label.
            binding.disclaimer.text = it.first
            binding.disclaimerLink.text = it.second
        }
        // The section's filters are its menus: a button each, and one for all of them.
        vm.diningSection.observe(viewLifecycleOwner) { section ->
            vm.menuFiltersList.value = section.periods
            // The "all menus" button clears the choice; each other button passes its menu's id.
            showFilterButtons(binding.filters, getString(R.string.all_menus), section.periods,
                { DiningClearCallback(this@DiningFragment).invoke() }) { DiningIdCallback(this@DiningFragment).invoke(it.id) }
        }
    }
}
