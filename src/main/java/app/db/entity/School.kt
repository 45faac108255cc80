package app.db.entity

/**
 * A row of `schools`; isChecked marks the schools the user subscribed to.
 */
data class School(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val organizationAlias: String?,
    @JvmField val token: String?,
    @JvmField val isChecked: Boolean,
    @JvmField val isHomeFeedEnabled: Boolean,
    @JvmField val isCombinedFeedEnabled: Boolean,
)

/**
 * A row of `section`; type is the index of its NotificationType, features a JSON list.
 */
data class Section(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val iconName: String?,
    @JvmField val links: String?,
    @JvmField val type: Int,
    @JvmField val features: String?,
    @JvmField val schoolId: Long,
    @JvmField val position: Int,
)

/**
 * A row of `filters`, a period of a section.
 */
data class Filter(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val position: Int,
    @JvmField val sectionId: Long,
)

/**
 * Being data classes, equality compares the section and the filter list element by element, so the
 * same filters in another order give an unequal value.
 */
data class SectionWithFilters(val section: Section, val filters: List<Filter>)

data class SchoolWithSections(val school: School, val sections: List<SectionWithFilters>)

/**
 * Same shape as SectionWithFilters but a distinct type. Data class equality checks the type, so a
 * value of one never equals a value of the other, even with equal fields.
 */
data class SectionFiltersInput(val section: Section, val filters: List<Filter>)

data class SchoolSectionsInput(val school: School, val sections: List<SectionFiltersInput>)

/**
 * The one row (id 1) of `device`: this phone's registration for school notifications; deviceId is
 * the server's id for it, -1 until registered.
 */
data class DeviceEntity(
    @JvmField val id: Long = 1L,
    @JvmField val deviceId: Long = -1L,
    @JvmField val receiveNotifications: Boolean = false,
    @JvmField val phoneUuid: String? = "",
    @JvmField val sku: String? = "",
    @JvmField val fcmToken: String? = "",
    @JvmField val syncServer: Boolean = false,
)

/**
 * A row of `NotificationGroupEntity`: a push group of an organization; checked when this device
 * is subscribed to it.
 */
data class NotificationGroupRow(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val checked: Boolean,
    @JvmField val orgId: Long,
)
