/*
 * Holds an id, text and type that Gson reads from JSON keys of the same names; keys missing from
 * the input leave the field null.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

data class AssociationDTO(
    @field:SerializedName("id")
    private var id: String? = null,
    @field:SerializedName("text")
    private var text: String? = null,
    @field:SerializedName("type")
    private var type: String? = null
) {


}
