/*
 * Gson fills an association's id, text and type; any absent key stays null.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class AssociationDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("type") val type: String? = null
)
