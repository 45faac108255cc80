package app.submit_assignment.ui

/** The owner a FragmentClickListener forwards its clicks to. */
interface ClickTarget {
    /**
     * Runs once for every click the listener passes on.
     */
    fun handleClick()
}
