/*
 * Holds one ward's id and names from camelCase JSON keys, each null when absent.
 */
package rooms

import com.google.gson.annotations.SerializedName

data class WardDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null
)
