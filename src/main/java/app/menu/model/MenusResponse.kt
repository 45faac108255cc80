/*
 * Top-level Gson response pairing the list of menus with their meta block.
 */
package app.menu.model

import com.google.gson.annotations.SerializedName

data class MenusResponse(
    @SerializedName("menus")
    val menus: List<MenuResponse>? = null,
    @SerializedName("meta")
    val meta: DiningMetaResponse? = null
)
