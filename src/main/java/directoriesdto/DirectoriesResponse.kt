/*
 * Gson shapes of a staff directory page: the list under "directories" and its paging meta. Every
 * member field is nullable, so a missing key arrives as null.
 */
package directoriesdto

import app.common.Meta
import com.google.gson.annotations.SerializedName

/** A page of a section's staff directory. */
data class DirectoriesResponse(
    @SerializedName("directories") val items: List<DirectoryDTO>?,
    @SerializedName("meta") val meta: Meta?
)

/**
 * One directory member as the server sends it; full_name comes separately from first_name and
 * last_name.
 */
data class DirectoryDTO(
    @SerializedName("id") val id: Long?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("department") val department: String?,
    @SerializedName("filter_color") val filterColor: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)
