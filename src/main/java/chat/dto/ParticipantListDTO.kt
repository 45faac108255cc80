/*
 * Gson maps separate student and teacher lists of ParticipantDTO; either may be absent and null.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class ParticipantListDTO(
    @field:SerializedName("students") val students: List<ParticipantDTO>? = null,
    @field:SerializedName("teachers") val teachers: List<ParticipantDTO>? = null
)
