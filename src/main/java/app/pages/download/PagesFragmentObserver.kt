/*
 * Handles LiveData values for the pages fragment, with the constructor index choosing the kind: 0
 * takes notification events, 1 takes the page list, and any other index takes the selected page. A
 * pages notification starts a PagesFlow collection that writes pagesData and loading on the view
 * model. The page list rebuilds the tab row, and a selected page is shown in the WebView as inline
 * HTML or as a loaded URL.
 */
package app.pages.download

import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import com.branelor.media.pages.ui.PagesFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.organization.model.NotificationEvent
import app.organization.model.NotificationType
import page.Page
import pages.PagesFlow
import app.network.resource.Resource

// One observer class for the fragment; index selects which LiveData it handles.
class PagesFragmentObserver(private val fragment: PagesFragment, private val index: Int) : Observer<Any> {

    private val viewModel get() = fragment.getViewModel()

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // This cast and the ones below assume each index is registered on LiveData of the
                // matching type; any other value type, or a null value, fails the cast.
                val pushEvent = value as NotificationEvent
                val isPagesEvent = pushEvent.type == NotificationType.PAGES
                if (isPagesEvent) {
                    // Each pages event starts another collection in viewModelScope, which runs
                    // until the view model is cleared.
                    PagesFlow(viewModel.pagesRepository)
                        .flow
                        .onEach {
                            when (it) {
                                is Resource.Success -> {
                                    val pages = it.data as List<Page>
                                    viewModel.pagesData.value = pages
                                    // An empty list leaves loading true, and a failure below also
                                    // sets it true.
                                    viewModel.loading.value = pages.isEmpty()
                                }
                                is Resource.Failure -> {
                                    viewModel.loading.value = true
                                }
                                else -> {}
                            }
                        }.launchIn(viewModel.viewModelScope)
                }
            }
            1 -> {
                val pages = value as List<Page>
                TransitionManager.beginDelayedTransition(
                    fragment.binding.root as ViewGroup,
                    null
                )

                // An empty list leaves the existing tabs unchanged; otherwise every tab is
                // replaced by one per page, in list order.
                if (pages.isNotEmpty()) {
                    fragment.binding.apply {
                        tabLayout.removeAllTabs()
                        pages.map {
                            tabLayout.addTab(
                                tabLayout.newTab().setText(it.name)
                            )
                        }
                    }
                }
            }
            else -> {
                (value as Page).content.let { html ->
                    if (!html.startsWith("http") || html.contains("href=\"http") || html.contains("src=\"http")) {
                        fragment.binding.webView.settings.loadWithOverviewMode = false
                        fragment.binding.webView.settings.useWideViewPort = false
                        // Base64 stops characters such as # and % in the markup from being read as
                        // URL syntax by loadData.
                        val data = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                        fragment.binding.webView.loadData(data, "text/html; charset=utf-8", "base64")
                    } else {
                        CookieManager.getInstance()
                            .setAcceptThirdPartyCookies(fragment.binding.webView, true)
                        fragment.binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        fragment.binding.webView.settings.loadWithOverviewMode = true
                        fragment.binding.webView.settings.useWideViewPort = true
                        fragment.binding.webView.refreshDrawableState()
                        fragment.binding.webView.loadUrl(html)
                        // Downloads started inside the page go to PagesDownloadListener, along
                        // with the page's URL.
                        fragment.binding.webView.setDownloadListener(PagesDownloadListener(fragment, html))
                    }
                    fragment.binding.webView.clearHistory()
                }
            }
        }
    }
}
