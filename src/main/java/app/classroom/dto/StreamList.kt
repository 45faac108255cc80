/*
 * Paged stream result; its defaults describe one empty page with blank tokens and a zero count.
 */
package app.classroom.dto

data class StreamList(
    val streamList: List<Stream> = emptyList(),
    val nextPageToken: String? = "",
    val previousToken: String? = "",
    val totalPages: Int? = 1,
    val totalCount: Int? = 0
)
