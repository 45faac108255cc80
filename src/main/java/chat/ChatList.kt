/*
 * One page of chat threads, with tokens for the adjacent pages and totals.
 */
package chat

data class ChatList(
    val chatThreads: List<Chat> = listOf(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 0
)
