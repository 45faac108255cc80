/*
 * Gson target for one class; every field is nullable, so any key missing from the JSON stays null.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

/**
 * archivedAt is Any?, so Gson picks its runtime type from the JSON value itself.
 */
data class ClassDTO(
    @field:SerializedName("archivedAt") val archivedAt: Any?,
    @field:SerializedName("className") val className: String?,
    @field:SerializedName("colorCode") val colorCode: String?,
    @field:SerializedName("createdAt") val createdAt: String?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("published") val published: Boolean?,
    @field:SerializedName("teachers") val teachers: List<TeacherDTO>?,
    @field:SerializedName("updatedAt") val updatedAt: String?
)
