/*
 * Describes one chat participant's identity, type, name and avatar as Gson reads them from JSON.
 */
package app.chat3

import com.google.gson.annotations.SerializedName

/**
 * userId has no alternate, so only the exact key userId fills it, whereas the other multi-word
 * fields also accept their snake_case keys.
 */
data class ParticipantDTO(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("userId")
    val userId: String? = null,
    @field:SerializedName("participant_type", alternate = ["participantType"])
    val participantType: String? = null,
    @field:SerializedName("first_name", alternate = ["firstName"])
    val firstName: String? = null,
    @field:SerializedName("last_name", alternate = ["lastName"])
    val lastName: String? = null,
    @field:SerializedName("avatar_url", alternate = ["avatarUrl"])
    val avatarUrl: String? = null
)
