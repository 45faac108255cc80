/*
 * Orders notification events by ascending position. FeedMapper uses it to sort each organization's
 * sections.
 */
package feed.mapping

import app.organization.model.NotificationEvent

class FeedSortComparator : Comparator<NotificationEvent> {
    override fun compare(left: NotificationEvent, right: NotificationEvent): Int {
        return compareValues(left.position, right.position)
    }
}
