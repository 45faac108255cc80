package app.dto

import com.google.gson.annotations.SerializedName

/** A class's directory as the rooms API sends it: its pinned, regular and archived members and the page info. */
data class DirectoriesResponse(
    @SerializedName("pinned") val pinned: List<DirectoryItem>? = null,
    @SerializedName("regular") val regular: List<DirectoryItem>? = null,
    @SerializedName("archived") val archived: List<DirectoryItem>? = null,
    @SerializedName("pageInfo") val page: PageInfoDTO? = null
)

/** One member of the directory; every field may be absent. */
data class DirectoryItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null
)
