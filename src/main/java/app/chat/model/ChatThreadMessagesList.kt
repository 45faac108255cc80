/*
 * One page of thread messages with page tokens and counts; by default it is empty, with totalCount
 * 0 but totalPages 1.
 */
package app.chat.model

data class ChatThreadMessagesList constructor(
    val messages: List<Message> = listOf(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 1,
    val participants: List<Participant> = listOf()
)
