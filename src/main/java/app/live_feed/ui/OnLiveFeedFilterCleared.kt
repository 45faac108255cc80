/*
 * Clears the live feed filter through the fragment's view model, which reloads the feed
 * unfiltered.
 */
package app.live_feed.ui

class OnLiveFeedFilterCleared(private val fragment: LiveFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().selectLiveFeedFilter(null)
    }
}
