/*
 * Converts school-with-sections records into OrganizationInfo values. Each section becomes a
 * NotificationEvent that carries its filters sorted by name, features parsed from JSON and a type
 * decoded from an integer index. When a school has combined feeds enabled, a separate combined
 * feed entry is built from the first live feed or news section. If the home feed flag is also set,
 * the live feed and news sections are removed so the combined entry takes their place. toFeedType
 * and toTypeIndex convert between integer indexes and NotificationType.
 */
package feed.mapping

import com.google.gson.Gson
import app.db.entity.SchoolWithSections
import app.organization.model.Event
import app.organization.model.NotificationEvent
import app.organization.model.NotificationType
import app.organization.model.OrganizationInfo
import app.util.orFalse
import app.util.orZero
import java.util.Locale

/**
 * Basic mapper used for converting between different feed data entities
 */
class FeedMapper {
    /**
     * A null list gives an empty result. Every element must be a SchoolWithSections or null,
     * because anything else fails the cast. A null element yields an OrganizationInfo with id
     * zero, empty strings, false flags and no sections.
     */
    fun mapToSections(schoolsWithSections: List<*>?): List<OrganizationInfo> {
        return schoolsWithSections?.let { list ->
            list.map { item ->
                val it = item as SchoolWithSections?
                val sections = (it?.sections?.map { o ->
                    val section = o.section
                    // Features are read by Gson from the section's JSON text, and the filters are
                    // ordered by name with LinkSortComparator.
                    NotificationEvent(
                        section.id,
                        section.name.orEmpty(),
                        section.iconName.orEmpty(),
                        o.filters.map { Event(it.id, it.name.orEmpty(), it.position) }.sortedWith(LinkSortComparator()),
                        Gson().fromJson<List<String>>(section.features, MutableList::class.java).orEmpty(),
                        section.links.orEmpty(),
                        section.type.toFeedType(),
                        section.position,
                    )
                } ?: emptyList()).toMutableList()
                // this is the school and may be null. The orFalse and orZero calls turn its
                // missing values into false and zero.
                with(it?.school) {
                    val hasFeeds = orFalse(this?.isCombinedFeedEnabled)
                    val hideLiveFeed = orFalse(this?.isHomeFeedEnabled)
                    // Only the first live feed or news section is used. It is renamed by
                    // capitalising the first letter of "feed". Its position stays the same when
                    // the home feed flag is set, and otherwise becomes 0 so it sorts to the front.
                    // If no such section exists, or combined feeds are off, a default
                    // NotificationEvent is used instead.
                    val combinedFeed = when (hasFeeds) {
                        true ->
                            sections.find { sec ->
                                sec.type == NotificationType.LIVE_FEED || sec.type == NotificationType.NEWS
                            }?.let { notification ->
                                NotificationEvent(
                                    notification.id,
                                    "feed".replaceFirstChar { char ->
                                        if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                                    },
                                    "feed",
                                    type = NotificationType.COMBINED_FEED,
                                    position = if (hideLiveFeed) notification.position else 0,
                                )
                            }
                        else -> null
                    } ?: NotificationEvent()
                    // This runs before the removal. An entry built from a section has type
                    // COMBINED_FEED, so the removal below leaves it in place.
                    if (hasFeeds) sections.add(combinedFeed)
                    // Example: news at position 3 with both flags set gives a combined entry at 3
                    // and no news section, so the combined entry fills the news slot.
                    if (hideLiveFeed && hasFeeds)
                        sections.removeAll { sec -> sec.type == NotificationType.LIVE_FEED || sec.type == NotificationType.NEWS }
                    // Sections are sorted by position with FeedSortComparator. The combined entry
                    // is also passed separately.
                    OrganizationInfo(
                        orZero(this?.id), this?.name.orEmpty(), this?.organizationAlias.orEmpty(), this?.token.orEmpty(), hideLiveFeed, hasFeeds,
                        combinedFeed, sections.toList().sortedWith(FeedSortComparator()), orFalse(this?.isChecked)
                    )
                }
            }
        } ?: listOf()
    }

    /**
     * Indexes 0 to 14 map to distinct types, and any other value falls back to SETTINGS. So 99
     * becomes SETTINGS, and toTypeIndex then turns that into 8.
     */
    fun Int.toFeedType(): NotificationType {
        return when (this) {
            0 -> NotificationType.LIVE_FEED
            1 -> NotificationType.NEWS
            2 -> NotificationType.EVENTS
            3 -> NotificationType.ATHLETICS
            4 -> NotificationType.STAFF
            5 -> NotificationType.DINING
            6 -> NotificationType.NOTIFICATIONS
            7 -> NotificationType.DOCUMENTS
            8 -> NotificationType.SETTINGS
            9 -> NotificationType.PAGES
            10 -> NotificationType.FORMS
            11 -> NotificationType.SOCIAL_MEDIA
            12 -> NotificationType.COMBINED_FEED
            13 -> NotificationType.HOME
            14 -> NotificationType.FORMSV2
            else -> NotificationType.SETTINGS
        }
    }

    /**
     * The inverse of toFeedType for indexes 0 to 14. A null receiver falls to the else branch and
     * gives -1.
     */
    fun NotificationType?.toTypeIndex(): Int {
        return when (this) {
            NotificationType.LIVE_FEED -> 0
            NotificationType.NEWS -> 1
            NotificationType.EVENTS -> 2
            NotificationType.ATHLETICS -> 3
            NotificationType.STAFF -> 4
            NotificationType.DINING -> 5
            NotificationType.NOTIFICATIONS -> 6
            NotificationType.DOCUMENTS -> 7
            NotificationType.SETTINGS -> 8
            NotificationType.PAGES -> 9
            NotificationType.FORMS -> 10
            NotificationType.SOCIAL_MEDIA -> 11
            NotificationType.COMBINED_FEED -> 12
            NotificationType.HOME -> 13
            NotificationType.FORMSV2 -> 14
            else -> -1
        }
    }
}
