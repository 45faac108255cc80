/*
 * Gson shapes of the class info responses, each field named by its JSON key. Every field is
 * nullable with a null default, so a key the server leaves out leaves that field null.
 */
package classinfo.model

import com.google.gson.annotations.SerializedName

/** A class's own page: its description and the teacher who owns it. */
data class ClassInfoContentDTO(
    @SerializedName("description") val description: String? = null,
    @SerializedName("owner") val owner: TeachersResponseDTO? = null
)

/** A class's teachers. */
data class TeachersListDTO(@SerializedName("staff") val staff: List<TeachersResponseDTO>? = null)

/**
 * One teacher as the server sends it; classCount and the timestamps arrive as strings, not
 * numbers.
 */
data class TeachersResponseDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("classCount") val classCount: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("archivedAt") val archivedAt: String? = null
)
