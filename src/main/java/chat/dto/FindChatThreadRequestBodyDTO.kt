/*
 * Request body for finding a thread by class, client and participants; Gson writes snake_case
 * class_id and client_id but camelCase participantUserIds.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class FindChatThreadRequestBodyDTO(
    @field:SerializedName(value = "class_id", alternate = ["classId"]) val classId: String,
    @field:SerializedName(value = "client_id", alternate = ["clientId"]) val clientId: String,
    @field:SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"]) val participantIds: List<String>
)
