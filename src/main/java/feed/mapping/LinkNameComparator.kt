/*
 * Orders events by name using the names' natural ordering.
 */
package feed.mapping

import app.organization.model.Event

class LinkNameComparator : Comparator<Event> {
    override fun compare(left: Event, right: Event): Int {
        return compareValues(left.name, right.name)
    }
}
