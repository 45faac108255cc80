/*
 * Gson shape of one stream entry, nesting a MessageDTO and a PostedByDTO; every field is nullable
 * and stays null when its key is absent.
 */
package app.classroom.dto

import com.google.gson.annotations.SerializedName

/**
 * The term is read from the key termId here, while Stream calls its field term, so a rename must
 * touch both.
 */
data class StreamDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("streamType")
    val streamType: String? = null,
    @SerializedName("message")
    val message: MessageDTO? = null,
    @SerializedName("streamObjectId")
    val streamObjectId: String? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("districtId")
    val districtId: String? = null,
    @SerializedName("postedBy")
    val postedBy: PostedByDTO? = null,
    @SerializedName("termId")
    val termId: String? = null,
    @SerializedName("userId")
    val userId: String? = null
)
