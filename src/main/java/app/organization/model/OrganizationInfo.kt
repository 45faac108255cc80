package app.organization.model

/**
 * A school with its sections, as the app shows it.
 */
data class OrganizationInfo(
    val id: Long = 0L,
    val name: String = "",
    val code: String = "",
    val token: String = "",
    val homeEnabled: Boolean = false,
    val featureEnabled: Boolean = false,
    val combinedFeed: NotificationEvent = NotificationEvent(),
    val sections: List<NotificationEvent> = emptyList(),
    val isSubscribed: Boolean = false,
    val formsEnabled: Boolean = false,
)

/**
 * A section (feature) of a school; periods are its filters.
 */
data class NotificationEvent(
    val id: Long = 0L,
    val name: String = "",
    val token: String = "",
    val periods: List<Event> = emptyList(),
    val features: List<String> = emptyList(),
    val info: String = "",
    val type: NotificationType = NotificationType.SETTINGS,
    val position: Int = 0,
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and toString. copy()
     * resets it to 0.
     */
    var schoolId: Long = 0L
}

/**
 * A period (filter) of a section.
 */
data class Event(val id: Long = 0L, val name: String = "", val position: Int = 0)

/**
 * Built with position-based ids, so id 2 is always the second language listed.
 */
data class Language(val id: Long = 0L, val name: String = "", val code: String = "")

/**
 * The kinds of section; features are the server's feature names that mean the kind.
 */
enum class NotificationType(vararg features: String) {
    /**
     * Each kind has one feature name; COMBINED_FEED matches "feed", not "combined_feed".
     */
    LIVE_FEED("live_feed"),
    NEWS("news"),
    EVENTS("events"),
    ATHLETICS("athletics"),
    STAFF("staff"),
    DINING("dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings"),
    PAGES("pages"),
    FORMS("forms"),
    SOCIAL_MEDIA("social_media"),
    COMBINED_FEED("feed"),
    HOME("home"),
    FORMSV2("forms_v2");

    /**
     * The vararg array is copied into a list, so the names cannot be changed through it.
     */
    val features: List<String> = features.toList()
}
