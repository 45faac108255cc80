package com.branelor.media.news.ui

import androidx.fragment.app.viewModels
import app.databinding.NewsFragmentBinding
import app.news.NewsFilterSelectHandler
import app.news.NewsListAdapter
import app.news.NewsFilterClearHandler
import app.news.NewsViewModel
import app.ui.ViewModelFragment
import app.ui.showFilterButtons
import com.branelor.reno610.R

/**
 * A news section: its articles by pages, of all its filters or of the one chosen; a failed load
 * shows its message and a retry; an article opens its detail.
 */
class NewsFragment : ViewModelFragment<NewsFragmentBinding>() {

    val vm: NewsViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.news_fragment

    override fun getViewModel(): NewsViewModel = vm

    /**
     * A new adapter is made on each view creation, so the list is handed over again by the
     * observer below.
     */
    override fun initViews() {
        val adapter = NewsListAdapter(vm)
        binding.news.adapter = adapter
        vm.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.networkState.observe(viewLifecycleOwner) { binding.showState(it) }
        // Retry goes through the paging helper, which re-runs the load that failed.
        binding.retry.setOnClickListener { vm.pagingHelper.retry() }
        // Each section change replaces the filter list, points the source at the section and
        // rebuilds the buttons; "All posts" clears the filter, a button picks its filter by id.
        vm.organizationSettings.observe(viewLifecycleOwner) { section ->
            vm.newsFiltersLive.value = section.periods
            vm.newsDataSourceFactory.showSection(section.id)
            showFilterButtons(binding.filters, getString(R.string.all_posts), section.periods,
                { NewsFilterClearHandler(this@NewsFragment).invoke() }) { NewsFilterSelectHandler(this@NewsFragment).invoke(it.id) }
        }
    }
}
