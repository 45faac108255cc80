/*
 * Holds a count for one class and one badge type.
 */
package app.badge

data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType
)
