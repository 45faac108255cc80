/*
 * Non-null form of a stream entry, holding Message and PostedBy rather than their DTO types.
 */
package app.classroom.dto

data class Stream(
    val id: String,
    val streamType: String,
    val message: Message,
    val streamObjectId: String,
    val classId: String,
    val districtId: String,
    val postedBy: PostedBy,
    val term: String,
    val userId: String
)
