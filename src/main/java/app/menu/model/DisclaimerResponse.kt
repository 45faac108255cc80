/*
 * Gson-mapped pair of disclaimer strings from the dining meta block; both may be null.
 */
package app.menu.model

import com.google.gson.annotations.SerializedName

data class DisclaimerResponse(
    @SerializedName("fda_statement")
    val fdaStatement: String? = null,
    @SerializedName("mobile_link_text")
    val mobileLinkText: String? = null
)
