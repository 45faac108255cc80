/*
 * Orders events by name. FeedMapper sorts each section's filters with it.
 */
package feed.mapping

import app.organization.model.Event

class LinkSortComparator : Comparator<Event> {
    override fun compare(left: Event, right: Event): Int {
        return compareValues(left.name, right.name)
    }
}
