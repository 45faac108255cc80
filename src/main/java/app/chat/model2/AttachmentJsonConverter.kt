package app.chat.model2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A converter class that turns a JSON string into a list of AttachmentEntity.
 */
class AttachmentJsonConverter {
    // Gson is a JSON serialization library to convert JSON string to object and vice versa.
    val gson = Gson()

    // Converts a JSON string to a List of AttachmentEntity; yields an empty list when parsing fails.
    fun parseAttachments(value: String?): List<AttachmentEntity> {
        // Any parse failure, including malformed JSON, falls back to an empty list instead of
        // throwing.
        return try {
            val listType = object : TypeToken<List<AttachmentEntity>>() {}.type
            // A null input makes Gson return null rather than throw; it gives an empty list too.
            gson.fromJson<List<AttachmentEntity>>(value, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The list as a JSON text; a null list is "null". */
    fun toJson(value: List<AttachmentEntity>?): String = gson.toJson(value)
}
