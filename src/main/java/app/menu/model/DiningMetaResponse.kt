/*
 * Gson-mapped meta block holding a raw queries list and a disclaimer; either may be null.
 */
package app.menu.model

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class DiningMetaResponse(
    @SerializedName("queries")
    val queries: List<Any>? = null,
    @SerializedName("disclaimer")
    val disclaimer: DisclaimerResponse? = null
) : BaseResponse()
