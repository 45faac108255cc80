/*
 * Gson target for one teacher in a class's teachers list; every field is a nullable String, so
 * absent keys stay null.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

/**
 * classCount is a String, so Gson reads a numeric JSON value as its text.
 */
data class TeacherDTO(
    @field:SerializedName("archivedAt") val archivedAt: String?,
    @field:SerializedName("avatarUrl") val avatarUrl: String?,
    @field:SerializedName("classCount") val classCount: String?,
    @field:SerializedName("createdAt") val createdAt: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("entityType") val entityType: String?,
    @field:SerializedName("firstName") val firstName: String?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("updatedAt") val updatedAt: String?
)
