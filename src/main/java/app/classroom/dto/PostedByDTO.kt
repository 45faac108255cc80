/*
 * Gson-read counterpart of PostedBy; any key missing from the JSON leaves its field null, unlike
 * PostedBy.
 */
package app.classroom.dto

import com.google.gson.annotations.SerializedName

data class PostedByDTO(
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("staffId")
    val staffId: String? = null
)
