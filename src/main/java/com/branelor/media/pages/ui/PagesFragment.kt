/*
 * Shows a section's pages as tabs and renders the chosen page in a WebView. initViews sets the
 * WebView's client and then observes the organization, the page list and the selected page, each
 * through a PagesFragmentObserver given its own number. Choosing a tab writes that page into the
 * view model's selectedPageData.
 */
package com.branelor.media.pages.ui

import androidx.fragment.app.viewModels
import app.pages.download.PagesFragmentObserver
import app.pages.download.PagesViewModel
import app.ui.ViewModelFragment
import app.webview.LinkWebViewClient
import com.branelor.reno610.R
import com.google.android.material.tabs.TabLayout
import pageslayout.PagesFragmentBinding

/**
 * The section's pages, a tab each; the page shows its HTML or the address it holds, and its links
 * open outside the app.
 */
class PagesFragment : ViewModelFragment<PagesFragmentBinding>() {

    private val pagesViewModel: PagesViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.pages_fragment

    override fun getViewModel(): PagesViewModel = pagesViewModel

    override fun initViews() {
        // Every link tapped in the page goes through LinkWebViewClient, which is given the
        // activity.
        binding.webView.webViewClient = LinkWebViewClient(requireActivity())
        pagesViewModel.selectedOrganization.observe(viewLifecycleOwner, PagesFragmentObserver(this, 0))
        pagesViewModel.pages.observe(viewLifecycleOwner, PagesFragmentObserver(this, 1))
        pagesViewModel.selectedPageLiveData.observe(viewLifecycleOwner, PagesFragmentObserver(this, 2))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getOrNull skips the change when the page list is null or has no page at the
                // tab's position, for example tab 3 when only 2 pages are loaded.
                pagesViewModel.pages.value?.getOrNull(tab.position)?.let { pagesViewModel.selectedPageData.value = it }
            }

            // Nothing happens on unselect or reselect, so tapping the tab that is already open
            // does not reload its page.
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
