/*
 * Selects the filter with the clicked id; an id not among the loaded filters clears it instead.
 */
package app.live_feed.ui

class OnLiveFeedFilterClick(private val fragment: LiveFeedFragment) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.getViewModel().selectLiveFeedFilter(id)
    }
}
