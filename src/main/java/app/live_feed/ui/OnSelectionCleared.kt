package app.live_feed.ui

/**
 * Passing null never matches an event id, so the selection becomes null.
 */
class OnSelectionCleared(private val fragment: LiveFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().selectItem(null)
    }
}
