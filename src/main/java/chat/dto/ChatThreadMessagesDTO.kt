/*
 * Gson maps one page of a thread's messages together with next and previous page tokens,
 * PageInfoDTO data stored as meta, and the thread's participants.
 */
package chat.dto

import com.google.gson.annotations.SerializedName
import app.dto.PageInfoDTO

/**
 * Properties are mutable and have no defaults, so building one in Kotlin takes all five values.
 */
data class ChatThreadMessagesDTO(
    @field:SerializedName("messages") var messages: List<MessageDTO>,
    @field:SerializedName(value = "next_page_token", alternate = ["nextPageToken"]) var nextPageToken: String?,
    @field:SerializedName(value = "previous_page_token", alternate = ["previousPageToken"]) var previousPageToken: String?,
    @field:SerializedName(value = "page_info", alternate = ["pageInfo"]) var meta: PageInfoDTO?,
    @field:SerializedName("participants") var participants: List<ParticipantDTO>?
)
