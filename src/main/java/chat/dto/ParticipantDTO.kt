/*
 * Gson maps a chat participant, and guardians hold the same type, so one participant can carry its
 * own list of participants.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys are camelCase, entityType is written while participantType is also read, and studentId has
 * no SerializedName and is the only var, so it can be set after parsing.
 */
data class ParticipantDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName(value = "entityType", alternate = ["participantType"]) val participantType: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("guardians") val guardians: List<ParticipantDTO>? = null,
    var studentId: String? = null
)
