/*
 * Orders notification events by ascending position, the same rule FeedSortComparator applies.
 */
package feed.mapping

import app.organization.model.NotificationEvent

class FeedPositionComparator : Comparator<NotificationEvent> {
    override fun compare(left: NotificationEvent, right: NotificationEvent): Int {
        return compareValues(left.position, right.position)
    }
}
