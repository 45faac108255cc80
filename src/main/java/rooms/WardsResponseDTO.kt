/*
 * Wraps the wards array; the list itself and each entry may be null.
 */
package rooms

import com.google.gson.annotations.SerializedName

data class WardsResponseDTO(
    @SerializedName("wards") val wards: List<WardDTO?>? = null
)
