/*
 * Request body for creating a thread; Gson writes classId and participantUserIds, and also reads
 * participant_user_ids.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadRequestBodyDTO(
    @field:SerializedName("classId") val classId: String,
    @field:SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"]) val participantIds: List<String>
)
