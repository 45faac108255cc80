/*
 * Gson reads a school's home document into these nested data classes: the top level splits into
 * data and user, and data holds the lists of classes, assignments and menus. Every field is
 * nullable with a null default, so a key missing from the JSON stays null and callers must check
 * each one. With every parameter defaulted, Kotlin gives each class a no-argument constructor that
 * Gson can use.
 */
package app.menu

import com.google.gson.annotations.SerializedName

/**
 * The home document of a school: the user's classes and assignments, the menus, and the user.
 */
data class HomeResponse(
    @SerializedName("data") val data: HomeData? = null,
    @SerializedName("user") val user: HomeUser? = null
) {
    /**
     * Each list is null, not empty, when its key is absent from the JSON.
     */
    data class HomeData(
        @SerializedName("classes") val classes: List<HomeClass>? = null,
        @SerializedName("assignments") val assignments: List<HomeAssignment>? = null,
        @SerializedName("menus") val menus: List<MenuResponse>? = null
    )

    /**
     * The id here is a number, while an assignment names its class by the string classId, so
     * matching the two needs a conversion.
     */
    data class HomeClass(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("active") val active: Boolean? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("teacher") val teacher: String? = null,
        @SerializedName("subject") val subject: String? = null,
        @SerializedName("grade") val grade: String? = null,
        @SerializedName("last_updated") val lastUpdated: Long? = null
    )

    /**
     * Points and dates arrive as strings and are kept as the server sends them, unparsed.
     */
    data class HomeAssignment(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("class_id") val classId: String? = null,
        @SerializedName("district_id") val districtId: String? = null,
        @SerializedName("instructions") val instructions: String? = null,
        @SerializedName("assignment_type") val assignmentType: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("max_points") val maxPoints: String? = null,
        @SerializedName("due_date") val dueDate: String? = null,
        @SerializedName("scheduled_at") val scheduledAt: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("student_ids") val studentIds: List<String>? = null,
        @SerializedName("attachments") val attachments: List<String>? = null,
        @SerializedName("links") val links: String? = null
    )

    data class HomeUser(
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null
    )
}
