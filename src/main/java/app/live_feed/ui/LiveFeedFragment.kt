package app.live_feed.ui

import androidx.fragment.app.viewModels
import app.databinding.NewsFragmentBinding
import app.ui.ViewModelFragment
import app.ui.showFilterButtons
import com.branelor.reno610.R

/**
 * The live feed section: its posts of images by pages, of all its filters or of the one chosen;
 * a tapped image opens the gallery of its post.
 */
class LiveFeedFragment : ViewModelFragment<NewsFragmentBinding>() {

    /**
     * Created on first access and scoped to this fragment, so it outlives the view.
     */
    val vm: LiveFeedViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.news_fragment

    override fun getViewModel(): LiveFeedViewModel = vm

    override fun initViews() {
        val adapter = LiveFeedAdapter(vm)
        binding.news.adapter = adapter
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed.
        vm.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.networkState.observe(viewLifecycleOwner) { binding.showState(it) }
        binding.retry.setOnClickListener { vm.feedState.retry() }
        // Each section emission resets the filters, points the pages at the section and rebuilds
        // the buttons.
        vm.organizationDetailsLiveData.observe(viewLifecycleOwner) { section ->
            vm.liveFeedFiltersLiveData.value = section.periods
            vm.dataSourceFactory.showSection(section.id)
            // The all-posts button clears the filter; the other buttons pass their period's id.
            showFilterButtons(binding.filters, getString(R.string.all_posts), section.periods,
                { OnLiveFeedFilterCleared(this@LiveFeedFragment).invoke() }) { OnLiveFeedFilterClick(this@LiveFeedFragment).invoke(it.id) }
        }
    }
}
