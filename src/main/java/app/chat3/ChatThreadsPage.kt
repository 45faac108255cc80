/*
 * Wraps one page of chat threads together with the tokens and page info used to request the
 * neighbouring pages; each key is read in snake_case or camelCase form.
 */
package app.chat3

import com.google.gson.annotations.SerializedName
import app.dto.PageInfoDTO as PageInfo

class ChatThreadsPage(
    @field:SerializedName("chat_threads", alternate = ["chatThreads"]) val chatThreads: List<ChatDTO>? = null,
    @field:SerializedName("next_page_token", alternate = ["nextPageToken"]) val nextPageToken: String? = null,
    @field:SerializedName("previous_page_token", alternate = ["previousPageToken"]) val previousPageToken: String? = null,
    @field:SerializedName("page_info", alternate = ["pageInfo"]) val pageInfo: PageInfo? = null
)
