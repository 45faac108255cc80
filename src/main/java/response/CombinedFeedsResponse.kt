/*
 * Gson models of one page of a combined feed: a list of items told apart by their type field, and
 * paging metadata that holds only the next page's link. Every field is nullable, so a key missing
 * from the JSON leaves null, and readers must supply their own defaults.
 */
package response

import com.google.gson.annotations.SerializedName

/** A page of a section's feed: articles and posts of images, and the next page's link. */
data class CombinedFeedsResponse(
    @SerializedName("items") val items: List<FeedItemApiResponse>?,
    @SerializedName("meta") val meta: FeedMeta?
)

/**
 * Only links is read from meta, and Gson ignores any other keys.
 */
data class FeedMeta(@SerializedName("links") val links: FeedLinks?)

/**
 * next is null when the JSON has no next link or sets it to null.
 */
data class FeedLinks(@SerializedName("next") val next: String?)

data class FeedItemApiResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("published_at") val publishedAt: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("name") val name: String?,
    @SerializedName("images") val images: List<FeedImageApiResponse>?
)

/**
 * width and height are nullable Int, so a missing size stays null and is not read as 0.
 */
data class FeedImageApiResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
